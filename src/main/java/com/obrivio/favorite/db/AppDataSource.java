package com.obrivio.favorite.db;

import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Collect;
import com.obrivio.favorite.model.HotTag;
import com.obrivio.favorite.model.Topic;

import java.util.List;
import java.util.Set;

public interface AppDataSource {
    Topic loadTopic(String topicId);
    List<Topic> loadTopics();
    List<Topic> loadCachedTopics();
    boolean hasTopic(String topicId);
    void saveTopic(Topic topic);
    void saveTopics(List<Topic> topics);
    void replaceTopics(List<Topic> topics);
    void deleteTopic(String topicId);
    void clearAll();

    void replaceArticles(List<Article> articles);
    List<Article> loadAllArticles();
    void saveArticles(List<Article> articles, String topicId);
    List<Article> loadArticlesByTopic(String topicId);

    void saveCollects(List<Collect> collects);
    void clearCollects();
    Set<String> loadTagNames();
    String getLastSearch();

    List<HotTag> loadHotTags();
}

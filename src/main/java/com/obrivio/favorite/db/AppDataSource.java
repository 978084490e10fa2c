/*
 * Declares the storage operations the app's data layer exposes: loading and saving topics, banner
 * topics, topic and shake articles, collects, favorite ids and search keys, plus reading article
 * history and search history. closeDatabase is part of the same contract, so callers can release
 * the database through it.
 */
package com.obrivio.favorite.db;

import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Collect;
import com.obrivio.favorite.model.HotTag;
import com.obrivio.favorite.model.Topic;

import java.util.List;
import java.util.Set;

public interface AppDataSource {
    Topic loadTopic(String topicId);
    List<Topic> getBannerTopics();
    List<Topic> getTopics();
    /**
     * Takes only an article id and returns a boolean; what that boolean reports is left to each
     * implementation.
     */
    boolean setFavorite(String articleId);
    void saveTopic(Topic topic);
    void saveBannerTopics(List<Topic> topics);
    void saveTopics(List<Topic> topics);
    void saveSearchKey(String key);
    void closeDatabase();

    void saveShakeArticles(List<Article> articles);
    List<Article> getHistoryArticles();
    void saveTopicArticles(List<Article> articles, String topicId);
    List<Article> loadTopicArticles(String topicId);

    void saveCollects(List<Collect> collects);
    void clearCollects();
    Set<String> getFavoriteIds();
    String getCollects();

    List<HotTag> getSearchHistory();
}

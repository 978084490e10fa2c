/*
 * Fetches a random Article list, or one Article by id, through the shared HttpApi request path.
 */
package com.obrivio.favorite.api;

import com.obrivio.favorite.model.Article;

public final class ArticleApi extends HttpApi {
	public final void getRandomArticleList() {
		request("/api/article/getrandomarticlelist", Article[].class);
	}

	public final void getArticle(final String id) {
		request("/api/article/getarticle?id={id}", Article.class, id);
	}
}

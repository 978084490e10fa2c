/*
 * Fetches pages of shop or product categories, and searches articles by title, tag, category and
 * type.
 */
package com.obrivio.favorite.api;

import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Categorie;

public final class CategoryApi extends HttpApi {
	public final void getShopCategories(int pageIndex) {
		request("/api/category/getcategories?parentName={name}&pageIndex={pageindex}",
				Categorie[].class, "shop", pageIndex);
	}

	public final void getProductCategories(int pageIndex) {
		request("/api/category/getcategories?parentName={name}&pageIndex={pageindex}",
				Categorie[].class, "product", pageIndex);
	}

	public final void searchArticles(String title, String query, String type,
			int pageIndex, String categorie) {
		// The arguments follow the placeholder order in the path, so type goes last even though it
		// is the method's third parameter.
		request("/api/article/PagedSearchArticles?title={title}&tag={tag}" +
				"&categoryid={categoryId}&pageIndex={pageIndex}&type={type}",
				Article[].class, title, query, categorie, pageIndex, type);
	}
}

/*
 * Receives the article behind a tapped DetailAdapter page half.
 */
package com.obrivio.favorite.adapter;

import com.obrivio.favorite.model.Article;

public interface OnArticleClickListener {
    public abstract void onArticleClick(Article article);
}

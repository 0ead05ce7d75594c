/*
 * Returns a new instance on every getInstance_ call, keeping the given context.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.*;

public final class ArticleDao_
	extends ArticleDao
{

	private Context context_;

	private ArticleDao_(Context context) {
		context_ = context;
		init_();
	}

	public static ArticleDao_ getInstance_(Context context) {
		return new ArticleDao_(context);
	}

	private void init_() {
	}

}

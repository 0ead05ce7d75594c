/*
 * Creates a new instance on each getInstance_ call and keeps the context it was given.
 */
package com.mivolia.sbg.morningnews.producer;

import android.content.*;

public final class ArticleEventProducer_
	extends ArticleEventProducer
{

	private Context context_;

	private ArticleEventProducer_(Context context) {
		context_ = context;
		init_();
	}

	public static ArticleEventProducer_ getInstance_(Context context) {
		return new ArticleEventProducer_(context);
	}

	private void init_() {
	}

}

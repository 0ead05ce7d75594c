package com.mivolia.sbg.morningnews.producer;

import android.content.*;

import org.androidannotations.api.view.*;

public final class ArticleEventProducer_
	extends ArticleEventProducer
{

	private Context context_;
	private static ArticleEventProducer_ instance_;

	private ArticleEventProducer_(Context context) {
		context_ = context;
	}

	public static ArticleEventProducer_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new ArticleEventProducer_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
	}

}

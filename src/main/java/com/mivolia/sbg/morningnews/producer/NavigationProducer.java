/*
 * A singleton that registers itself on the bus after injection. Its producer therefore hands each
 * new NavigationUpdatedEvent subscriber an event as it registers. onNavigationItemsUpdated posts
 * one on the main thread to subscribers that are already registered.
 */
package com.mivolia.sbg.morningnews.producer;

import com.mivolia.sbg.morningnews.bean.*;
import com.squareup.otto.*;

import org.androidannotations.annotations.*;

@EBean(scope = EBean.Scope.Singleton)
public class NavigationProducer {

	@Bean ArticleEventProducer mArticleEventProducer;
	@Bean MyBus mBus;

	@AfterInject
	void init() {
		mBus.register(this);
	}

	@Produce
	public NavigationUpdatedEvent produceEvent() {
		return new NavigationUpdatedEvent();
	}

	@UiThread
	public void onNavigationItemsUpdated() {
		mBus.post(produceEvent());
	}

	public static class NavigationUpdatedEvent {
	}
}

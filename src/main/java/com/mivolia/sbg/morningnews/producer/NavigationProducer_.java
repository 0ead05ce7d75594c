/*
 * Keeps one process-wide NavigationProducer, built on the application context, with its article
 * event producer and bus filled in before the parent's init() runs. The Otto bus calls
 * produceEvent to hand the latest navigation event to each new subscriber.
 * onNavigationItemsUpdated moves the parent's update onto the main thread.
 */
package com.mivolia.sbg.morningnews.producer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivolia.sbg.morningnews.bean.MyBus_;
import com.squareup.otto.Produce;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationProducer_
    extends NavigationProducer
{

    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private static NavigationProducer_ instance_;

    private NavigationProducer_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call builds the instance; later calls return that same object and ignore the
     * context they pass.
     */
    public static NavigationProducer_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored so the long-lived instance does not hold on to an
            // Activity.
            instance_ = new NavigationProducer_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mArticleEventProducer = ArticleEventProducer_.getInstance_(context_);
        mBus = MyBus_.getInstance_(context_);
        init();
    }

    @Override
    @Produce
    public NavigationProducer.NavigationUpdatedEvent produceEvent() {
        return super.produceEvent();
    }

    @Override
    public void onNavigationItemsUpdated() {
        // Posts to the main looper, so the parent's work always runs on the UI thread, and only
        // after this method has returned, whichever thread called it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NavigationProducer_.super.onNavigationItemsUpdated();
            }

        });
    }

}

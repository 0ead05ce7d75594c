package com.mivolia.sbg.morningnews.producer;

import org.androidannotations.annotations.*;

@EBean(scope = EBean.Scope.Singleton)
public class ArticleEventProducer {
}

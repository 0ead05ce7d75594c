/*
 * An injectable bean with no members of its own.
 */
package com.mivolia.sbg.morningnews.producer;

import org.androidannotations.annotations.*;

@EBean
public class ArticleEventProducer {
}

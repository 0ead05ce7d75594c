/*
 * An injectable bean with no members of its own.
 */
package com.mivolia.sbg.morningnews.dao;

import org.androidannotations.annotations.*;

@EBean
public class ArticleDao {
}

/*
 * Builds a NavigationDao subclass whose fields are filled as soon as it is constructed. It takes
 * the DatabaseHelper from OpenHelperManager, asks it for the ORMLite DAO for Navigation, and
 * creates an AdConfigDao_ and an ArticleDao_ for the same context. rebind swaps the context and
 * runs the whole setup again.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.Context;
import android.util.Log;

import com.mivolia.sbg.morningnews.database.DatabaseHelper;
import com.mivolia.sbg.morningnews.model.Navigation;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public final class NavigationDao_
    extends NavigationDao
{

    private Context context_;
    private DatabaseHelper databaseHelper_;

    private NavigationDao_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a fresh instance and runs init_ at once; nothing is cached between calls.
     */
    public static NavigationDao_ getInstance_(Context context) {
        return new NavigationDao_(context);
    }

    private void init_() {
        databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
        try {
            mDao = databaseHelper_.getDao(Navigation.class);
        } catch (SQLException e) {
            // A failed lookup is only logged, so mDao keeps whatever value it held before, and the
            // two other DAOs are still created.
            Log.e("NavigationDao_", "Could not create DAO mDao", e);
        }
        mAdConfigDao = AdConfigDao_.getInstance_(context_);
        mArticleDao = ArticleDao_.getInstance_(context_);
    }

    /**
     * Acquires the helper through OpenHelperManager again and replaces all three DAO references.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

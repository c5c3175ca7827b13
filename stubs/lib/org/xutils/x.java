package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;
import org.xutils.image.ImageManager;
import org.xutils.view.ViewInjector;

/**
 * Stand-in for xUtils3's x: only the members this app calls, plus getDb() for the shared
 * DbManager (the app's DaoImpl hands it out).
 */
public final class x {

    private static Application app;
    private static boolean debug;
    private static DbManager db;
    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();
    private static final ViewInjector VIEW = new ViewInjector();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static ViewInjector view() {
        return VIEW;
    }

    /** 整个应用共用的数据库 (xutils.db), 须先 Ext.init */
    public static synchronized DbManager getDb() {
        if (db == null) {
            db = new DbManager(app);
        }
        return db;
    }

    public static class Ext {
        public static synchronized void init(Application application) {
            if (application != app) {
                db = null; // a new process (a new application): its own database
            }
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }

        /** true: HTTP requests are logged */
        public static boolean isDebug() {
            return debug;
        }
    }
}

package org.xutils.view;

import android.app.Activity;
import android.view.View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Stand-in for xUtils3's ViewInjector: only the members this app calls.
 * @ContentView sets the activity's layout; @ViewInject fields get the view with their id.
 * The app's classes and their superclasses are searched, up to the framework ones.
 */
public final class ViewInjector {

    public void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); isOwn(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                activity.setContentView(contentView.value());
                break;
            }
        }
        injectFields(activity, activity, null);
    }

    public void inject(Object handler, View view) {
        injectFields(handler, null, view);
    }

    private static void injectFields(Object handler, Activity activity, View view) {
        for (Class<?> c = handler.getClass(); isOwn(c); c = c.getSuperclass()) {
            // Unlike xUtils3, static, final, primitive and array fields are not skipped here, and
            // @Event methods are never bound.
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View found = activity != null ? activity.findViewById(inject.value()) : view.findViewById(inject.value());
                if (found != null) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, found);
                    } catch (IllegalAccessException e) {
                        // xUtils3 logs a failed injection and goes on; this stub throws instead.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static boolean isOwn(Class<?> c) {
        return c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java.");
    }
}

// Replacement for the xUtils 2 library (not app code): ViewUtils.inject, written for this app's calls.
// Fills @ViewInject and @ResInject fields and wires @OnClick / @OnCompoundButtonCheckedChange methods
// of the handler class and its app superclasses.
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        // Only annotated fields and listener methods are handled here, so the layout must already
        // be set; xUtils' own inject(Activity) also applies a class-level @ContentView by calling
        // setContentView.
        inject(activity, activity.getWindow().getDecorView(), activity);
    }

    public static void inject(Object handler, View view) {
        inject(handler, view, view.getContext());
    }

    private static void inject(Object handler, View root, Context context) {
        for (Class<?> c = handler.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                ResInject resInject = field.getAnnotation(ResInject.class);
                Object value;
                if (viewInject != null) {
                    value = root.findViewById(viewInject.value());
                } else if (resInject != null) {
                    value = loadResource(context, resInject);
                } else {
                    continue;
                }
                if (value != null && (field.getType().isInstance(value) || field.getType().isPrimitive())) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick != null) {
                    for (int id : onClick.value()) {
                        View view = root.findViewById(id);
                        if (view != null) {
                            view.setOnClickListener(new Listener(handler, method));
                        }
                    }
                }
                OnCompoundButtonCheckedChange onChecked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
                if (onChecked != null) {
                    for (int id : onChecked.value()) {
                        View view = root.findViewById(id);
                        if (view instanceof CompoundButton) {
                            ((CompoundButton) view).setOnCheckedChangeListener(new Listener(handler, method));
                        }
                    }
                }
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static Object loadResource(Context context, ResInject inject) {
        Resources res = context.getResources();
        int id = inject.id();
        switch (inject.type()) {
            case Animation:
                return AnimationUtils.loadAnimation(context, id);
            case Color:
                return res.getColor(id);
            case DimensionPixelSize:
                return res.getDimensionPixelSize(id);
            case Drawable:
                return res.getDrawable(id);
            case String:
                return res.getString(id);
            case StringArray:
                return res.getStringArray(id);
            default:
                return null;
        }
    }

    /** Calls the handler's annotated method with the listener's arguments. */
    private static final class Listener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private final Object handler;
        private final Method method;

        Listener(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
            method.setAccessible(true);
        }

        @Override
        public void onClick(View v) {
            call(v);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            call(buttonView, isChecked);
        }

        private void call(Object... args) {
            try {
                method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

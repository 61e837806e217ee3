/*
 * Declares a method annotation that binds a method to clicks on views by id, routed through a
 * debouncing listener's doClick via the listener type's onNoDoubleClick setter.
 */
package com.meltetro.interfaces;

import butterknife.internal.ListenerClass;
import butterknife.internal.ListenerMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ListenerClass(
    targetType = "com.selvenor.views.ButtonOnClickListener",
    setter = "onNoDoubleClick",
    type = "butterknife.internal.DebouncingOnClickListener",
    method = @ListenerMethod(
        name = "doClick",
        parameters = "com.selvenor.views.ButtonOnClickListener"
    )
)
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface OnButtonClick {

  // Ids of the views whose clicks invoke the annotated method; the default is a single -1 entry.
  int[] value() default {-1};
}

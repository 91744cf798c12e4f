// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A link to many objects of another class, whose link back to this class is reverseName.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OAMany {
    String reverseName();
}

// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stores the field's property in a column: its name, java.sql.Types type and maximum length
 * (0 for none, -1 for unlimited). The id is the primary key and takes the next number.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OAColumn {
    String name();
    int sqlType();
    int maxLength() default 0;
    boolean primaryKey() default false;
    boolean assignNextNumber() default false;
}

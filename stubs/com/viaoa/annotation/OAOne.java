// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A link to one object, stored in the foreign-key column fkColumn with the index of that name;
 * reverseName is the link back from the other class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OAOne {
    String reverseName();
    String fkColumn();
    String index();
}

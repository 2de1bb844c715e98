package uk.co.valleno.driverHandbook.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keys of the pointer fields that AtoHObject.get and getItem fetch together with an object of the
 * annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface QueryIncludes {

    String[] value();
}

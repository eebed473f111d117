package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)               // sets where we can use this annotation
@Retention(RetentionPolicy.RUNTIME)     // reflection on runtime
public @interface PageName {
    String value();
}

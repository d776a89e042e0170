/* Stand-in for the translator's runtime: marks a method that leaves its record unchanged. */
package RemObjects.Elements.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ReadOnlyMethod {
}

/* Stand-in for the translator's runtime: marks a var parameter that holds a value type. */
package RemObjects.Elements.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface ValueTypeParameter {
}

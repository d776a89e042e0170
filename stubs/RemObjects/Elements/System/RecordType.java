/* Stand-in for the translator's runtime: marks a class that stands for a Pascal record. */
package RemObjects.Elements.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RecordType {
}

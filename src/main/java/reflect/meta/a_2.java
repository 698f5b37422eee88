package reflect.meta;

import java.util.List;

/**
 * Common base that gives a declaration its list of annotations.
 */
public interface a_2 {
   List getAnnotations();
}

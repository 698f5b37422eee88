/*
 * Decides, per class, whether it is left out of serialization or deserialization, and for such a
 * class returns a LazyTypeAdapter that skips the excluded direction and delegates the other. Both
 * strategy lists hold the same empty list, so exclusion comes only from the class-shape test in
 * isExcluded.
 */
package app.json;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.data2.JsonContext;
import app.data2.LoadingDot;
import app.data2.RotationLambda;
import app.typeinfo.TypeRef;

public final class ExclusionFactory implements LoadingDot, Cloneable {
    public static final ExclusionFactory DEFAULT = new ExclusionFactory();
    public final List deserializationStrategies;
    public final List serializationStrategies = Collections.EMPTY_LIST;

    public ExclusionFactory() {
        List list = this.serializationStrategies;
        this.deserializationStrategies = list;
    }

    /**
     * z picks the serialization list and always passes; with z false, enums and static nested
     * classes also pass. A passing class with an empty list gives false.
     */
    public final boolean isExcluded(Class cls, boolean z) {
        List list = z ? this.serializationStrategies : this.deserializationStrategies;
        // Non-static anonymous or local classes are excluded from deserialization
        if (z || Enum.class.isAssignableFrom(cls) || Modifier.isStatic(cls.getModifiers())
                || (!cls.isAnonymousClass() && !cls.isLocalClass())) {
            Iterator it = list.iterator();
            if (it.hasNext()) {
                throw android.support.v4.media.d_2.g(it);
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object clone() {
        try {
            // Because the class implements Cloneable, super.clone cannot throw here; the copy
            // shares the same strategy lists.
            return (ExclusionFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final RotationLambda create(JsonContext gson, TypeRef typeRef) {
        Class rawType = typeRef.getRawType();
        boolean isExcluded = isExcluded(rawType, true);
        boolean isExcluded2 = isExcluded(rawType, false);
        // Both directions are computed so that one adapter can skip either side; returning null
        // leaves types excluded in neither direction to other factories.
        if (isExcluded || isExcluded2) {
            // Deserialization exclusion becomes skipRead and serialization exclusion becomes
            // skipWrite, matching the constructor's parameter order.
            return new LazyTypeAdapter(this, isExcluded2, isExcluded, gson, typeRef);
        }
        return null;
    }
}

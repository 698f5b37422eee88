/*
 * Presents an enum constant array as a read-only list whose size is the array length. Membership
 * and index lookups use each constant's ordinal as its position instead of scanning. That holds
 * only when constants[i].ordinal() == i, as in an array returned by values().
 */
package app.collections;

import android.support.v4.media.StringConcat;

import eb.ArrayUtils;
import eb.BaseList;

import java.io.Serializable;

public final class EnumListView extends BaseList implements Serializable {
    public final Enum[] constants;

    @Override
    public final int lastIndexOf(Object obj) {
        // A constant can only be found at its ordinal, so the last index equals the first.
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOf((Enum) obj);
    }

    public EnumListView(Enum[] enumArr) {
        super(0);
        this.constants = enumArr;
    }

    @Override
    public final int getSize() {
        return this.constants.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum enumR = (Enum) element;
        Enum[] constants = this.constants;
        // A constant matches only if the element ArrayUtils.getOrNull returns for its ordinal is
        // that same object, compared by identity.
        return (Enum) ArrayUtils.getOrNull(enumR.ordinal(), constants) == enumR;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum enumR = (Enum) element;
        int ordinal = enumR.ordinal();
        if ((Enum) ArrayUtils.getOrNull(ordinal, this.constants) == enumR) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final Object get(int index) {
        Enum[] constants = this.constants;
        int length = constants.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(StringConcat.concat(index, length, "index: ", ", size: "));
        }
        return constants[index];
    }
}

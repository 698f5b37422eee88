/*
 * Rebuilds objects from an Android Parcel for 29 numbered record types plus a fallback. One
 * ParcelCreator instance serves one type code, fixed when it is built. createFromParcel switches
 * on that code to choose how to decode, and newArray switches on it to choose the matching array
 * element class. Most branches share one pattern: take an end position from a_2.y0, read one int
 * header per field, branch on its low 16 bits as a field tag, pass unlisted tags to a_2.u0, then
 * call a_2.U with the end position before building the result. Types 2, 4, 5 and 6 instead read a
 * fixed sequence of values with no tags. The two switch statements must stay in step so that each
 * type code yields objects and arrays of the same class.
 */
package app.parcel;

import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cast.CastUtils;
import cast.DeviceInfo;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;

import image.Image;

import io.sentry.config.a_2;

import java.util.ArrayList;
import java.util.regex.Pattern;

import layout.GridSavedState;
import layout.SavedAnchor;
import layout.SpanItem;

import media.AppInfo;
import media.BreakInfo;
import media.ClipInfo;
import media.IntRecord;
import media.MediaContainer;
import media.MediaStatus;
import media.Metadata;
import media.OptionsRecord;
import media.QueueData;
import media.QueueItem;
import media.RequestData;
import media.TextPair;
import media.TextStyle;
import media.TimeRange;
import media.TimeWindow;
import media.Vector3;
import media.VectorPair;
import media.VideoSize;

import org.json.JSONException;
import org.json.JSONObject;

import setting.BooleanSetting;

// One creator for many parcelable types; the type picks which one is read.
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Type code fixed at construction. Both createFromParcel and newArray switch on it. Any value
     * outside 0 to 28, negatives included, lands in the BooleanSetting branch of each, so a wrong
     * code produces a BooleanSetting reader rather than an error.
     */
    public final int type;

    /**
     * Stores the code as given with no range check. An out-of-range code is not rejected here; it
     * only shows up later as the default branch in both methods.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }


    /**
     * Runs exactly one case per call, chosen by type, and returns a new object each time. The
     * declared return type is Object, so callers cast to the class that the matching newArray
     * branch allocates.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // flag and number are shared by several cases. That is workable only because a single call
        // runs a single case. Each starts as false or 0, so when the tag that would fill it is
        // absent, the record receives that initial value.
        boolean flag = false;
        // Besides serving as the array size in type 6, this local carries one int field for types
        // 12, 17, 18, 19, 20, 24 and 27 before it reaches their constructors or fields.
        int number = 0;
        switch (this.type) {
            // Type 0: tag 1 carries a list read with LongBlobRecord.CREATOR. If that tag never
            // appears, the SecondPartRecord receives null, not an empty list.
            case 0: {
                // The loop below runs while the parcel position is before this value. Every
                // branch, including the one for unlisted tags, has to move the position forward or
                // the loop would never finish.
                int end = a_2.y0(parcel);
                ArrayList list = null;
                // Tags are handled in whatever order they appear. A repeated tag overwrites the
                // value stored by the earlier one, and a missing tag leaves the local at its
                // initial null or zero. The same holds in every tag-driven case below.
                while (parcel.dataPosition() < end) {
                    // The header is a whole int, but only its low 16 bits are compared as the tag,
                    // via the char cast. For example, a header of 0x00080001 casts to 1 and is
                    // treated as tag 1.
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        a_2.u0(parcel, header);
                    } else {
                        list = a_2.S(parcel, header, LongBlobRecord.CREATOR);
                    }
                }
                // Called with the same end position after the loop exits and before the record is
                // built, as in every tag-driven case in this method.
                a_2.U(parcel, end);
                return new SecondPartRecord(list);
            }
            // Type 1: fields are walked tag by tag like the other cases, with tag 1 going through
            // a_2.k0. The resulting EmptyRecord is built with no arguments.
            case 1: {
                int end = a_2.y0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        a_2.u0(parcel, header);
                    } else {
                        a_2.k0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new EmptyRecord();
            }
            // Type 2 has no tagged layout. It reads a single int code and leaves the mapping from
            // code to value to CodedValue.fromCode.
            case 2: {
                int code = parcel.readInt();
                try {
                    return CodedValue.fromCode(code);
                } catch (HomeViewModel e) {
                    throw new IllegalArgumentException(e);
                }
            }
            // Type 3: only tag 2 is read, as a string. A parcel lacking that tag gives
            // FirstPartRecord(null).
            case 3: {
                int end = a_2.y0(parcel);
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        a_2.u0(parcel, header);
                    } else {
                        field2 = a_2.P(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new FirstPartRecord(field2);
            }
            // Type 4 reads three ints in fixed order with no tags and no end marker. The data must
            // hold exactly position, offset, then the fromEnd flag, because nothing here checks
            // where the record stops.
            case 4: {
                SavedAnchor savedAnchor = new SavedAnchor();
                savedAnchor.position = parcel.readInt();
                savedAnchor.offset = parcel.readInt();
                // Only the value 1 yields true. Any other int, for example 0, 2 or -1, yields
                // false.
                savedAnchor.fromEnd = parcel.readInt() == 1;
                return savedAnchor;
            }
            // Type 5 uses the same fixed-order layout as type 4: three ints, then a count and an
            // optional int array of gaps.
            case 5: {
                SpanItem spanItem = new SpanItem();
                spanItem.position = parcel.readInt();
                spanItem.direction = parcel.readInt();
                spanItem.hasGap = parcel.readInt() == 1;
                // When count is 0 or negative, nothing more is read and gaps is not assigned here.
                // Parcel.readIntArray reads its own length prefix and requires it to equal the
                // array length. So a count of 3 must be followed by a three-element array for the
                // read to succeed.
                int count = parcel.readInt();
                if (count > 0) {
                    spanItem.gaps = new int[count];
                    parcel.readIntArray(spanItem.gaps);
                }
                return spanItem;
            }
            // Type 6 reads a grid state in fixed order. The sequence is anchor position, visible
            // span count, two size-prefixed int arrays, three int flags, and finally a list.
            case 6: {
                GridSavedState gridState = new GridSavedState();
                gridState.anchorPosition = parcel.readInt();
                gridState.visibleSpanCount = parcel.readInt();
                number = parcel.readInt();
                // The size is recorded even when no array is created. A size of 0 leaves
                // spanOffsets unassigned here while spanOffsetsSize is set to 0, so readers must
                // check the size before touching the array.
                gridState.spanOffsetsSize = number;
                if (number > 0) {
                    gridState.spanOffsets = new int[number];
                    parcel.readIntArray(gridState.spanOffsets);
                }
                // number is reused for the second array's size. Nothing is lost by overwriting it,
                // because the first size was already copied into spanOffsetsSize.
                number = parcel.readInt();
                gridState.spanLookupSize = number;
                if (number > 0) {
                    gridState.spanLookup = new int[number];
                    parcel.readIntArray(gridState.spanLookup);
                }
                // The same rule as type 4 applies to these three flags: only an int equal to 1
                // counts as true.
                gridState.reverseLayout = parcel.readInt() == 1;
                gridState.anchorFromEnd = parcel.readInt() == 1;
                gridState.lastLayoutRtl = parcel.readInt() == 1;
                // readArrayList resolves the classes of the list elements through SpanItem's class
                // loader.
                gridState.spanItems = parcel.readArrayList(SpanItem.class.getClassLoader());
                return gridState;
            }
            // Type 7 maps tags 2 to 13 one to one onto the twelve ClipInfo constructor arguments,
            // in tag order. Longs sit at tags 4 and 11, and a nested RequestData sits at tag 13.
            case 7: {
                int end = a_2.y0(parcel);
                String field2 = null;
                String field3 = null;
                long field4 = 0;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                String field9 = null;
                String field10 = null;
                long field11 = 0;
                String field12 = null;
                RequestData field13 = null;
                // Tags 1, 14 and any other unlisted value fall to the default branch, which hands
                // the header to a_2.u0.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = a_2.P(parcel, header);
                            break;
                        case 3:
                            field3 = a_2.P(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.q0(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.P(parcel, header);
                            break;
                        case 6:
                            field6 = a_2.P(parcel, header);
                            break;
                        case 7:
                            field7 = a_2.P(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.P(parcel, header);
                            break;
                        case 9:
                            field9 = a_2.P(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.P(parcel, header);
                            break;
                        case 11:
                            field11 = a_2.q0(parcel, header);
                            break;
                        case 12:
                            field12 = a_2.P(parcel, header);
                            break;
                        case 13:
                            // The nested value is decoded by RequestData.CREATOR and cast. A
                            // missing tag 13 leaves the last constructor argument null.
                            field13 = (RequestData) a_2.O(parcel, header, RequestData.CREATOR);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                return new ClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
            }
            // Type 8 numbers its fields from tag 1, like types 0 and 1. Tag 1 fills the first
            // TextPair argument and tag 2 the second, even though field2 is declared before
            // field1.
            case 8: {
                int end = a_2.y0(parcel);
                String field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 1) {
                        field1 = a_2.P(parcel, header);
                    } else if (tag != 2) {
                        a_2.u0(parcel, header);
                    } else {
                        field2 = a_2.P(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new TextPair(field1, field2);
            }
            // Type 9 reads three floats at tags 2, 3 and 4. Each is taken straight from the parcel
            // with readFloat after the a_2.z0 call on its header, and an absent tag leaves 0.0f.
            case 9: {
                int end = a_2.y0(parcel);
                float field2 = 0.0f;
                float field3 = 0.0f;
                float field4 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                a_2.u0(parcel, header);
                            } else {
                                a_2.z0(parcel, header, 4);
                                field4 = parcel.readFloat();
                            }
                        } else {
                            a_2.z0(parcel, header, 4);
                            field3 = parcel.readFloat();
                        }
                    } else {
                        a_2.z0(parcel, header, 4);
                        field2 = parcel.readFloat();
                    }
                }
                a_2.U(parcel, end);
                return new Vector3(field2, field3, field4);
            }
            // Type 10 nests two Vector3 values at tags 2 and 3, each decoded by Vector3.CREATOR.
            // Either argument to VectorPair may be null when its tag is missing.
            case 10: {
                int end = a_2.y0(parcel);
                Vector3 field2 = null;
                Vector3 field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag != 2) {
                        if (tag != 3) {
                            a_2.u0(parcel, header);
                        } else {
                            field3 = (Vector3) a_2.O(parcel, header, Vector3.CREATOR);
                        }
                    } else {
                        field2 = (Vector3) a_2.O(parcel, header, Vector3.CREATOR);
                    }
                }
                a_2.U(parcel, end);
                return new VectorPair(field2, field3);
            }
            // Type 11 fills BreakInfo from tags 2 to 8. The constructor takes them in tag order,
            // even though the locals are declared in a different order.
            case 11: {
                int end = a_2.y0(parcel);
                long field2 = 0;
                long field4 = 0;
                boolean field5 = false;
                boolean field7 = false;
                boolean field8 = false;
                String field3 = null;
                String[] field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = a_2.q0(parcel, header);
                            break;
                        case 3:
                            field3 = a_2.P(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.q0(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.k0(parcel, header);
                            break;
                        case 6:
                            // Tag 6 is a string array handled inline rather than through a single
                            // helper call. The size from a_2.r0 and the start position are both
                            // kept so the read can be pinned to the declared span.
                            int size = a_2.r0(parcel, header);
                            int start = parcel.dataPosition();
                            // A size of 0 means null, not an empty array, and nothing further is
                            // read for this tag.
                            if (size == 0) {
                                field6 = null;
                            } else {
                                field6 = parcel.createStringArray();
                                // Jumping to start plus size places the position exactly after the
                                // field, however much createStringArray consumed. For example,
                                // start 100 and size 24 continue at 124.
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        case 7:
                            field7 = a_2.k0(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.k0(parcel, header);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                return new BreakInfo(field2, field3, field4, field5, field6, field7, field8);
            }
            // Type 12: the only field is tag 2, held in the shared number local. A parcel without
            // tag 2 therefore yields IntRecord(0).
            case 12: {
                int end = a_2.y0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        a_2.u0(parcel, header);
                    } else {
                        number = a_2.o0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new IntRecord(number);
            }
            // Type 13: tag 2 goes into the shared flag and tags 3 to 5 into locals. OptionsRecord
            // receives them in tag order, and tag 5 nests a TextPair decoded by TextPair.CREATOR.
            case 13: {
                int end = a_2.y0(parcel);
                String field3 = null;
                boolean field4 = false;
                TextPair field5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        flag = a_2.k0(parcel, header);
                    } else if (tag == 3) {
                        field3 = a_2.P(parcel, header);
                    } else if (tag != 4) {
                        if (tag != 5) {
                            a_2.u0(parcel, header);
                        } else {
                            field5 = (TextPair) a_2.O(parcel, header, TextPair.CREATOR);
                        }
                    } else {
                        field4 = a_2.k0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new OptionsRecord(flag, field3, field4, field5);
            }
            // Type 14 builds a MediaError. Tag 4 is an Integer so it can stay null when missing.
            // Tag 6 holds JSON text that is parsed only after the loop ends.
            case 14: {
                int end = a_2.y0(parcel);
                String field6 = null;
                String field2 = null;
                String field5 = null;
                Integer field4 = null;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        field2 = a_2.P(parcel, header);
                    } else if (tag == 3) {
                        field3 = a_2.q0(parcel, header);
                    } else if (tag == 4) {
                        field4 = a_2.p0(parcel, header);
                    } else if (tag == 5) {
                        field5 = a_2.P(parcel, header);
                    } else if (tag != 6) {
                        a_2.u0(parcel, header);
                    } else {
                        field6 = a_2.P(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                // reading the field initialises CastUtils
                Pattern pattern = CastUtils.pattern;
                JSONObject json;
                // Both a missing tag 6 and unparsable text end as a null JSONObject. The
                // JSONException is absorbed here, so a bad string does not fail the whole read.
                if (field6 != null) {
                    try {
                        json = new JSONObject(field6);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // Arguments follow tags 2 to 5 in order, with the parsed JSON last in place of the
                // raw tag-6 string.
                return new MediaError(field2, field3, field4, field5, json);
            }
            // Type 15 builds MediaInfo from tags 2 to 18. Lists at tags 7, 10 and 11 use the
            // MediaTrack, BreakInfo and ClipInfo creators. Single objects at tags 5, 8 and 13 use
            // the Metadata, TextStyle and RequestData creators.
            case 15: {
                int end = a_2.y0(parcel);
                long field6 = 0;
                String field2 = null;
                int field3 = 0;
                String field4 = null;
                Metadata field5 = null;
                ArrayList field7 = null;
                TextStyle field8 = null;
                String field9 = null;
                ArrayList field10 = null;
                ArrayList field11 = null;
                String field12 = null;
                RequestData field13 = null;
                long field14 = 0;
                String field15 = null;
                String field16 = null;
                String field17 = null;
                String field18 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = a_2.P(parcel, header);
                            break;
                        case 3:
                            field3 = a_2.o0(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.P(parcel, header);
                            break;
                        case 5:
                            field5 = (Metadata) a_2.O(parcel, header, Metadata.CREATOR);
                            break;
                        case 6:
                            field6 = a_2.q0(parcel, header);
                            break;
                        case 7:
                            field7 = a_2.S(parcel, header, MediaTrack.CREATOR);
                            break;
                        case 8:
                            field8 = (TextStyle) a_2.O(parcel, header, TextStyle.CREATOR);
                            break;
                        case 9:
                            field9 = a_2.P(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.S(parcel, header, BreakInfo.CREATOR);
                            break;
                        case 11:
                            field11 = a_2.S(parcel, header, ClipInfo.CREATOR);
                            break;
                        case 12:
                            field12 = a_2.P(parcel, header);
                            break;
                        case 13:
                            field13 = (RequestData) a_2.O(parcel, header, RequestData.CREATOR);
                            break;
                        case 14:
                            field14 = a_2.q0(parcel, header);
                            break;
                        case 15:
                            field15 = a_2.P(parcel, header);
                            break;
                        case 16:
                            field16 = a_2.P(parcel, header);
                            break;
                        case 17:
                            field17 = a_2.P(parcel, header);
                            break;
                        case 18:
                            field18 = a_2.P(parcel, header);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                // All seventeen values are passed in tag order, 2 through 18. Any absent tag
                // contributes its initial null or 0. Reordering these arguments would silently
                // swap values of the same type, such as the many strings.
                return new MediaInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18);
            }
            // Type 16: two longs at tags 2 and 3 and two booleans at tags 4 and 5, passed to
            // TimeRange in that order.
            case 16: {
                int end = a_2.y0(parcel);
                long field2 = 0;
                long field3 = 0;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        field2 = a_2.q0(parcel, header);
                    } else if (tag == 3) {
                        field3 = a_2.q0(parcel, header);
                    } else if (tag == 4) {
                        field4 = a_2.k0(parcel, header);
                    } else if (tag != 5) {
                        a_2.u0(parcel, header);
                    } else {
                        field5 = a_2.k0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new TimeRange(field2, field3, field4, field5);
            }
            // Type 17: tag 2 is a list of Image records, tag 3 a Bundle, and tag 4 an int carried
            // in number. Metadata takes them in that order, so a missing tag 4 passes 0.
            case 17: {
                int end = a_2.y0(parcel);
                ArrayList images = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        images = a_2.S(parcel, header, Image.CREATOR);
                    } else if (tag == 3) {
                        bundle = a_2.G(parcel, header);
                    } else if (tag != 4) {
                        a_2.u0(parcel, header);
                    } else {
                        number = a_2.o0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new Metadata(images, bundle, number);
            }
            // Type 18 reads five fields. Tag 2 is the container type, carried in number. Tag 3 is
            // a title string, tag 4 a list decoded with Metadata.CREATOR, tag 5 a list of Images,
            // and tag 6 a double.
            case 18: {
                int end = a_2.y0(parcel);
                String field3 = null;
                ArrayList field4 = null;
                ArrayList field5 = null;
                double field6 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        number = a_2.o0(parcel, header);
                    } else if (tag == 3) {
                        field3 = a_2.P(parcel, header);
                    } else if (tag == 4) {
                        field4 = a_2.S(parcel, header, Metadata.CREATOR);
                    } else if (tag == 5) {
                        field5 = a_2.S(parcel, header, Image.CREATOR);
                    } else if (tag != 6) {
                        a_2.u0(parcel, header);
                    } else {
                        field6 = a_2.m0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                // MediaContainer is filled by direct field assignment after the loop, not by a
                // constructor. The mapping from tag to field is visible only in these lines.
                MediaContainer container = new MediaContainer();
                container.containerType = number;
                container.title = field3;
                container.sections = field4;
                container.images = field5;
                container.duration = field6;
                return container;
            }
            // Type 19 decodes a queue description with tags 2 to 11. Tag 6 nests a MediaContainer
            // and tag 8 a list of QueueItem records. As in type 18, the result is assembled by
            // field assignment.
            case 19: {
                int end = a_2.y0(parcel);
                boolean field11 = false;
                long field10 = 0;
                String field2 = null;
                String field3 = null;
                String field5 = null;
                MediaContainer field6 = null;
                int field7 = 0;
                ArrayList field8 = null;
                int field9 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = a_2.P(parcel, header);
                            break;
                        case 3:
                            field3 = a_2.P(parcel, header);
                            break;
                        case 4:
                            number = a_2.o0(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.P(parcel, header);
                            break;
                        case 6:
                            field6 = (MediaContainer) a_2.O(parcel, header, MediaContainer.CREATOR);
                            break;
                        case 7:
                            field7 = a_2.o0(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.S(parcel, header, QueueItem.CREATOR);
                            break;
                        case 9:
                            field9 = a_2.o0(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.q0(parcel, header);
                            break;
                        case 11:
                            field11 = a_2.k0(parcel, header);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                QueueData queueData = new QueueData();
                queueData.id = field2;
                queueData.entity = field3;
                // Tag 4 arrived through the shared number local and becomes queueType here. A
                // parcel without tag 4 leaves queueType at 0.
                queueData.queueType = number;
                queueData.name = field5;
                queueData.container = field6;
                queueData.repeatMode = field7;
                queueData.items = field8;
                queueData.startIndex = field9;
                queueData.startTime = field10;
                queueData.shuffle = field11;
                return queueData;
            }
            // Type 20: tag 2 nests a MediaInfo and tag 3 goes through number. Tag 4 is a boolean,
            // tags 5 to 7 are doubles, tag 8 a long array and tag 9 a string. The QueueItem
            // constructor takes them in tag order.
            case 20: {
                int end = a_2.y0(parcel);
                MediaInfo mediaInfo = null;
                long[] field8 = null;
                String field9 = null;
                boolean field4 = false;
                double field5 = 0.0d;
                double field6 = 0.0d;
                double field7 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaInfo = (MediaInfo) a_2.O(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            number = a_2.o0(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.k0(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.m0(parcel, header);
                            break;
                        case 6:
                            field6 = a_2.m0(parcel, header);
                            break;
                        case 7:
                            field7 = a_2.m0(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.N(parcel, header);
                            break;
                        case 9:
                            field9 = a_2.P(parcel, header);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                return new QueueItem(mediaInfo, number, field4, field5, field6, field7, field8, field9);
            }
            // Type 21 is the widest layout in this method, with tags 2 to 22 feeding MediaStatus.
            // Nested records at tags 2, 17, 19, 20, 21 and 22 come from the MediaInfo, QueueItem,
            // TimeWindow, VideoSize, TimeRange and QueueData creators.
            case 21: {
                int end = a_2.y0(parcel);
                MediaInfo mediaInfo = null;
                long[] field12 = null;
                String field15 = null;
                ArrayList field17 = null;
                TimeWindow field19 = null;
                VideoSize field20 = null;
                TimeRange field21 = null;
                QueueData field22 = null;
                long field3 = 0;
                double field5 = 0.0d;
                long field8 = 0;
                long field9 = 0;
                double field10 = 0.0d;
                int field4 = 0;
                int field6 = 0;
                int field7 = 0;
                int field13 = 0;
                int field14 = 0;
                int field16 = 0;
                boolean field18 = false;
                boolean field11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaInfo = (MediaInfo) a_2.O(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = a_2.q0(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.o0(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.m0(parcel, header);
                            break;
                        case 6:
                            field6 = a_2.o0(parcel, header);
                            break;
                        case 7:
                            field7 = a_2.o0(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.q0(parcel, header);
                            break;
                        case 9:
                            field9 = a_2.q0(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.m0(parcel, header);
                            break;
                        case 11:
                            field11 = a_2.k0(parcel, header);
                            break;
                        case 12:
                            field12 = a_2.N(parcel, header);
                            break;
                        case 13:
                            field13 = a_2.o0(parcel, header);
                            break;
                        case 14:
                            field14 = a_2.o0(parcel, header);
                            break;
                        case 15:
                            field15 = a_2.P(parcel, header);
                            break;
                        case 16:
                            field16 = a_2.o0(parcel, header);
                            break;
                        case 17:
                            field17 = a_2.S(parcel, header, QueueItem.CREATOR);
                            break;
                        case 18:
                            field18 = a_2.k0(parcel, header);
                            break;
                        case 19:
                            field19 = (TimeWindow) a_2.O(parcel, header, TimeWindow.CREATOR);
                            break;
                        case 20:
                            field20 = (VideoSize) a_2.O(parcel, header, VideoSize.CREATOR);
                            break;
                        case 21:
                            field21 = (TimeRange) a_2.O(parcel, header, TimeRange.CREATOR);
                            break;
                        case 22:
                            field22 = (QueueData) a_2.O(parcel, header, QueueData.CREATOR);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                // Twenty-one arguments are passed in tag order, 2 through 22. Keeping this order
                // aligned with the constructor matters, because a slip would swap same-typed
                // values such as the many ints without any error.
                return new MediaStatus(mediaInfo, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22);
            }
            // Type 22: longs at tags 2, 3 and 6 and strings at tags 4 and 5. They are handed to
            // TimeWindow in tag order despite the declaration order of the locals.
            case 22: {
                int end = a_2.y0(parcel);
                long field2 = 0;
                long field3 = 0;
                long field6 = 0;
                String field5 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        field2 = a_2.q0(parcel, header);
                    } else if (tag == 3) {
                        field3 = a_2.q0(parcel, header);
                    } else if (tag == 4) {
                        field4 = a_2.P(parcel, header);
                    } else if (tag == 5) {
                        field5 = a_2.P(parcel, header);
                    } else if (tag != 6) {
                        a_2.u0(parcel, header);
                    } else {
                        field6 = a_2.q0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new TimeWindow(field2, field3, field4, field5, field6);
            }
            // Type 23 builds a MediaTrack. Tag 9 is read through a_2.Q, and tag 10 carries JSON
            // text that is parsed after the loop, as in type 14.
            case 23: {
                int end = a_2.y0(parcel);
                long field2 = 0;
                int field3 = 0;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                ArrayList field9 = null;
                String field10 = null;
                int field8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = a_2.q0(parcel, header);
                            break;
                        case 3:
                            field3 = a_2.o0(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.P(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.P(parcel, header);
                            break;
                        case 6:
                            field6 = a_2.P(parcel, header);
                            break;
                        case 7:
                            field7 = a_2.P(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.o0(parcel, header);
                            break;
                        case 9:
                            field9 = a_2.Q(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.P(parcel, header);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                // reading the field initialises CastUtils
                Pattern pattern = CastUtils.pattern;
                JSONObject json;
                // A missing or malformed tag-10 string leaves json null instead of failing the
                // read.
                if (field10 != null) {
                    try {
                        json = new JSONObject(field10);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // The int from tag 8 precedes the tag-9 value in the argument list, matching tag
                // order. The parsed JSON replaces the raw string at the end.
                return new MediaTrack(field2, field3, field4, field5, field6, field7, field8, field9, json);
            }
            // Type 24 builds AppInfo. Tags 10 and 11 are Boolean objects so they can stay null,
            // tag 7 nests a Uri, and tag 12 passes through number to the last constructor
            // argument.
            case 24: {
                int end = a_2.y0(parcel);
                String field2 = null;
                String field3 = null;
                ArrayList field5 = null;
                String field6 = null;
                Uri uri = null;
                String field8 = null;
                String field9 = null;
                Boolean field10 = null;
                Boolean field11 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = a_2.P(parcel, header);
                            break;
                        case 3:
                            field3 = a_2.P(parcel, header);
                            break;
                        case 4:
                            a_2.S(parcel, header, Image.CREATOR);
                            break;
                        case 5:
                            field5 = a_2.Q(parcel, header);
                            break;
                        case 6:
                            field6 = a_2.P(parcel, header);
                            break;
                        case 7:
                            uri = (Uri) a_2.O(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            field8 = a_2.P(parcel, header);
                            break;
                        case 9:
                            field9 = a_2.P(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.l0(parcel, header);
                            break;
                        case 11:
                            field11 = a_2.l0(parcel, header);
                            break;
                        case 12:
                            number = a_2.o0(parcel, header);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                return new AppInfo(field2, field3, field5, field6, uri, field8, field9, field10, field11, number);
            }
            // Type 25 builds TextStyle. It reads a float at tag 2, ints at tags 3 to 9, 11 and 12,
            // and strings at tags 10 and 13, all passed in tag order.
            case 25: {
                int end = a_2.y0(parcel);
                String field10 = null;
                String field13 = null;
                float field2 = 0.0f;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                int field8 = 0;
                int field9 = 0;
                int field11 = 0;
                int field12 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // As in type 9, the float is read directly with readFloat right after
                            // the a_2.z0 call on this header.
                            a_2.z0(parcel, header, 4);
                            field2 = parcel.readFloat();
                            break;
                        case 3:
                            field3 = a_2.o0(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.o0(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.o0(parcel, header);
                            break;
                        case 6:
                            field6 = a_2.o0(parcel, header);
                            break;
                        case 7:
                            field7 = a_2.o0(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.o0(parcel, header);
                            break;
                        case 9:
                            field9 = a_2.o0(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.P(parcel, header);
                            break;
                        case 11:
                            field11 = a_2.o0(parcel, header);
                            break;
                        case 12:
                            field12 = a_2.o0(parcel, header);
                            break;
                        case 13:
                            field13 = a_2.P(parcel, header);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                return new TextStyle(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
            }
            // Type 26: two strings at tags 2 and 3 form a RequestData, the class nested at tag 13
            // in types 7 and 15.
            case 26: {
                int end = a_2.y0(parcel);
                String field2 = null;
                String field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        field2 = a_2.P(parcel, header);
                    } else if (tag != 3) {
                        a_2.u0(parcel, header);
                    } else {
                        field3 = a_2.P(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new RequestData(field2, field3);
            }
            // Type 27: three ints at tags 2, 3 and 4 for VideoSize. The first goes through the
            // shared number local, so it defaults to 0 like the others.
            case 27: {
                int end = a_2.y0(parcel);
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char tag = (char) header;
                    if (tag == 2) {
                        number = a_2.o0(parcel, header);
                    } else if (tag == 3) {
                        field3 = a_2.o0(parcel, header);
                    } else if (tag != 4) {
                        a_2.u0(parcel, header);
                    } else {
                        field4 = a_2.o0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new VideoSize(number, field3, field4);
            }
            // Type 28 builds CastDevice from tags 2 to 21. Nested values use the Image, DeviceInfo
            // and Network creators. Tags 19 and 20 are boxed so they can remain null when absent.
            case 28: {
                int end = a_2.y0(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                int field7 = 0;
                ArrayList field8 = null;
                String field6 = null;
                String field11 = null;
                int field9 = 0;
                // Unlike every other int local in this method, this one starts at -1. A parcel
                // without tag 10 therefore gives -1, not 0, as the ninth constructor argument.
                int field10 = -1;
                int field13 = 0;
                String field12 = null;
                String field14 = null;
                String field16 = null;
                byte[] field15 = null;
                boolean field17 = false;
                DeviceInfo field18 = null;
                Integer field19 = null;
                Boolean field20 = null;
                Network network = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = a_2.P(parcel, header);
                            break;
                        case 3:
                            field3 = a_2.P(parcel, header);
                            break;
                        case 4:
                            field4 = a_2.P(parcel, header);
                            break;
                        case 5:
                            field5 = a_2.P(parcel, header);
                            break;
                        case 6:
                            field6 = a_2.P(parcel, header);
                            break;
                        case 7:
                            field7 = a_2.o0(parcel, header);
                            break;
                        case 8:
                            field8 = a_2.S(parcel, header, Image.CREATOR);
                            break;
                        case 9:
                            field9 = a_2.o0(parcel, header);
                            break;
                        case 10:
                            field10 = a_2.o0(parcel, header);
                            break;
                        case 11:
                            field11 = a_2.P(parcel, header);
                            break;
                        case 12:
                            field12 = a_2.P(parcel, header);
                            break;
                        case 13:
                            field13 = a_2.o0(parcel, header);
                            break;
                        case 14:
                            field14 = a_2.P(parcel, header);
                            break;
                        case 15:
                            // Tag 15 is the only byte array read in this method. It stays null
                            // when the tag is absent.
                            field15 = a_2.H(parcel, header);
                            break;
                        case 16:
                            field16 = a_2.P(parcel, header);
                            break;
                        case 17:
                            field17 = a_2.k0(parcel, header);
                            break;
                        case 18:
                            field18 = (DeviceInfo) a_2.O(parcel, header, DeviceInfo.CREATOR);
                            break;
                        case 19:
                            field19 = a_2.p0(parcel, header);
                            break;
                        case 20:
                            field20 = a_2.l0(parcel, header);
                            break;
                        case 21:
                            network = (Network) a_2.O(parcel, header, Network.CREATOR);
                            break;
                        default:
                            a_2.u0(parcel, header);
                            break;
                    }
                }
                a_2.U(parcel, end);
                // Twenty arguments are passed in tag order, 2 to 21. The Network from tag 21 comes
                // last and is null when that tag is missing.
                return new CastDevice(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, network);
            }
            // Every type code not listed above, including negatives, decodes a BooleanSetting from
            // tag 2 via the shared flag. The flag stays false when the tag is absent.
            default: {
                int end = a_2.y0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        a_2.u0(parcel, header);
                    } else {
                        flag = a_2.k0(parcel, header);
                    }
                }
                a_2.U(parcel, end);
                return new BooleanSetting(flag);
            }
        }
    }

    /**
     * Has to return arrays of the same class that createFromParcel yields for this type, since
     * callers store those objects in the arrays. The size i is passed straight to the array
     * allocation.
     */
    @Override
    public final Object[] newArray(int i) {
        // The branches mirror createFromParcel case by case. Adding a type means adding the same
        // code to both switches.
        switch (this.type) {
            case 0:
                return new SecondPartRecord[i];
            case 1:
                return new EmptyRecord[i];
            case 2:
                return new CodedValue[i];
            case 3:
                return new FirstPartRecord[i];
            case 4:
                return new SavedAnchor[i];
            case 5:
                return new SpanItem[i];
            case 6:
                return new GridSavedState[i];
            case 7:
                return new ClipInfo[i];
            case 8:
                return new TextPair[i];
            case 9:
                return new Vector3[i];
            case 10:
                return new VectorPair[i];
            case 11:
                return new BreakInfo[i];
            case 12:
                return new IntRecord[i];
            case 13:
                return new OptionsRecord[i];
            case 14:
                return new MediaError[i];
            case 15:
                return new MediaInfo[i];
            case 16:
                return new TimeRange[i];
            case 17:
                return new Metadata[i];
            case 18:
                return new MediaContainer[i];
            case 19:
                return new QueueData[i];
            case 20:
                return new QueueItem[i];
            case 21:
                return new MediaStatus[i];
            case 22:
                return new TimeWindow[i];
            case 23:
                return new MediaTrack[i];
            case 24:
                return new AppInfo[i];
            case 25:
                return new TextStyle[i];
            case 26:
                return new RequestData[i];
            case 27:
                return new VideoSize[i];
            case 28:
                return new CastDevice[i];
            // Matches the default branch of createFromParcel. An unknown type code still reads
            // BooleanSetting objects into BooleanSetting arrays.
            default:
                return new BooleanSetting[i];
        }
    }
}

/*
 * Rebuilds one of many record types from an Android Parcel, with the integer given to the
 * constructor choosing which one for the life of the instance. Most branches of createFromParcel
 * walk a run of headed fields: each header int is read, its low 16 bits pick a field id, the
 * matching local is filled, and after the loop all locals go into the target record's constructor.
 * A few branches instead read one bare string or int and hand it to a static parser, turning its
 * checked exception into a RuntimeException. newArray uses the same type numbers, so the two
 * switches must stay in step when a type is added or renumbered.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.bytes.ByteBlob;
import com.google.android.gms.fido.common.Transport;
import io.sentry.config.a_2;

import java.util.ArrayList;

/**
 * Values 0 to 28 each have their own branch in both methods; any other value, negative ones
 * included, falls to the default branch and yields a LongBlobRecord or an array of them.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and read on every call of both methods, so an instance never changes
     * which record it builds.
     */
    public final int type;

    /**
     * No range check is made here; an out-of-range number is not rejected but maps to the default
     * branch of both switches.
     */
    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Returns the record for this.type. In the headed branches the loop ends once dataPosition
     * reaches or passes the value from the opening a_2 call, so that value acts as the end of the
     * record. A field id seen twice keeps the last value read, and an id never seen leaves its
     * local at its initial null, 0 or false, which is what the constructor then receives. Ids with
     * no case go to the default arm and set no local.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // Type 0: a single string at field id 1 becomes a StringParcel; type 11 has the same
            // layout but builds a StringWrapper, so the two differ only in the class returned.
            case 0: {
                int validateObjectHeader = a_2.y0(parcel);
                String str = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the id; a header
                    // of 0x00080001 gives id 1, so the upper half plays no part in the dispatch,
                    // while the whole header is still passed on to the a_2 calls.
                    if ((char) readHeader != 1) {
                        a_2.u0(parcel, readHeader);
                    } else {
                        str = a_2.P(parcel, readHeader);
                    }
                }
                // Runs after the loop with the same end value and before the record is built.
                a_2.U(parcel, validateObjectHeader);
                // str stays null when id 1 never appears, and StringParcel receives that null.
                return new StringParcel(str);
            }
            // Type 1: ids 1 to 3 are byte arrays and id 4 an int; the constructor takes them in id
            // order, though the locals are numbered the other way round (bArr4 holds id 1, bArr2
            // holds id 3).
            case 1: {
                int validateObjectHeader2 = a_2.y0(parcel);
                byte[] bArr2 = null;
                byte[] bArr3 = null;
                int i3 = 0;
                byte[] bArr4 = null;
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readHeader2 = parcel.readInt();
                    switch ((char) readHeader2) {
                        case 1:
                            bArr4 = a_2.H(parcel, readHeader2);
                            break;
                        case 2:
                            bArr3 = a_2.H(parcel, readHeader2);
                            break;
                        case 3:
                            bArr2 = a_2.H(parcel, readHeader2);
                            break;
                        case 4:
                            // The int defaults to 0, so a record without id 4 cannot be told apart
                            // from one that carried 0.
                            i3 = a_2.o0(parcel, readHeader2);
                            break;
                        default:
                            a_2.u0(parcel, readHeader2);
                            break;
                    }
                }
                a_2.U(parcel, validateObjectHeader2);
                // Each array is wrapped with its full length; a missing array is passed as null
                // rather than wrapped, while a present empty array is wrapped with length 0.
                return new ByteBlobsRecord(bArr4 == null ? null : ByteBlob.wrap(bArr4, bArr4.length),
                        bArr3 == null ? null : ByteBlob.wrap(bArr3, bArr3.length),
                        bArr2 == null ? null : ByteBlob.wrap(bArr2, bArr2.length), i3);
            }
            // Type 2: field id 1 holds an array of byte arrays, decoded inline here rather than
            // through a single a_2 call.
            case 2: {
                int validateObjectHeader3 = a_2.y0(parcel);
                byte[][] bArr6 = null;
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readHeader3 = parcel.readInt();
                    if ((char) readHeader3 != 1) {
                        a_2.u0(parcel, readHeader3);
                    } else {
                        // readSize is taken as the byte length of the field body, since it is
                        // added to the body's start position below to find where the field ends.
                        int readSize = a_2.r0(parcel, readHeader3);
                        int dataPosition = parcel.dataPosition();
                        // A size of zero yields a null array; this also clears any array set by an
                        // earlier id 1 in the same record.
                        if (readSize == 0) {
                            bArr6 = null;
                        } else {
                            // The body begins with an element count; a negative count makes the
                            // array allocation throw NegativeArraySizeException before any element
                            // is read.
                            int readInt = parcel.readInt();
                            bArr6 = new byte[readInt][];
                            for (int i4 = 0; i4 < readInt; i4++) {
                                bArr6[i4] = parcel.createByteArray();
                            }
                            // The position is set from the declared size, not from what the
                            // elements used: with a body starting at 100 and size 12, reading
                            // resumes at 112 whatever createByteArray consumed.
                            parcel.setDataPosition(readSize + dataPosition);
                        }
                    }
                }
                a_2.U(parcel, validateObjectHeader3);
                // bArr6 is null both when id 1 never appeared and when its size was zero, and
                // ByteArrayBatch receives the two cases the same way.
                return new ByteArrayBatch(bArr6);
            }
            // Type 3: a payload of thirteen fields with ids 2 to 14, passed to the constructor in
            // id order, so id 2 (TripleStringRecord) is the first argument and id 14
            // (ResultReceiver) the last. There is no case for id 1, so it goes to the default arm.
            case 3: {
                int validateObjectHeader4 = a_2.y0(parcel);
                String str3 = null;
                byte[] bArr7 = null;
                BlobStringRecord blobStringRecord = null;
                StringPairRecord stringPairRecord = null;
                FlaggedStringRecord flaggedStringRecord = null;
                LargeRecord largeRecord = null;
                Double d = null;
                ResultReceiver resultReceiver = null;
                String str4 = null;
                TripleStringRecord tripleStringRecord = null;
                Integer num = null;
                ArrayList arrayList = null;
                ArrayList arrayList2 = null;
                // Every local starts at null, so any of the thirteen fields can be absent and then
                // reaches MultiFieldPayload as null.
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readHeader4 = parcel.readInt();
                    switch ((char) readHeader4) {
                        case 2:
                            tripleStringRecord = (TripleStringRecord) a_2.O(parcel, readHeader4, TripleStringRecord.CREATOR);
                            break;
                        case 3:
                            blobStringRecord = (BlobStringRecord) a_2.O(parcel, readHeader4, BlobStringRecord.CREATOR);
                            break;
                        case 4:
                            bArr7 = a_2.H(parcel, readHeader4);
                            break;
                        case 5:
                            arrayList = a_2.S(parcel, readHeader4, StringIntPair.CREATOR);
                            break;
                        case 6:
                            // Id 6 is an optional double read inline: a zero size gives null, and
                            // any other size leads to the a_2.A0 call and then readDouble, boxed
                            // so that an absent value stays distinct from 0.0.
                            int readSize2 = a_2.r0(parcel, readHeader4);
                            if (readSize2 != 0) {
                                a_2.A0(parcel, readSize2, 8);
                                d = Double.valueOf(parcel.readDouble());
                                break;
                            } else {
                                d = null;
                                break;
                            }
                        case 7:
                            arrayList2 = a_2.S(parcel, readHeader4, TransportBundle.CREATOR);
                            break;
                        case 8:
                            flaggedStringRecord = (FlaggedStringRecord) a_2.O(parcel, readHeader4, FlaggedStringRecord.CREATOR);
                            break;
                        case 9:
                            // The local is a boxed Integer starting at null, so a record without
                            // id 9 passes null rather than 0.
                            num = a_2.p0(parcel, readHeader4);
                            break;
                        case 10:
                            stringPairRecord = (StringPairRecord) a_2.O(parcel, readHeader4, StringPairRecord.CREATOR);
                            break;
                        case 11:
                            str4 = a_2.P(parcel, readHeader4);
                            break;
                        case 12:
                            largeRecord = (LargeRecord) a_2.O(parcel, readHeader4, LargeRecord.CREATOR);
                            break;
                        case 13:
                            str3 = a_2.P(parcel, readHeader4);
                            break;
                        case 14:
                            // ResultReceiver is decoded with the platform's own CREATOR, not one
                            // of this package's records.
                            resultReceiver = (ResultReceiver) a_2.O(parcel, readHeader4, ResultReceiver.CREATOR);
                            break;
                        default:
                            a_2.u0(parcel, readHeader4);
                            break;
                    }
                }
                a_2.U(parcel, validateObjectHeader4);
                return new MultiFieldPayload(tripleStringRecord, blobStringRecord, bArr7, arrayList, d, arrayList2, flaggedStringRecord, num, stringPairRecord, str4, largeRecord, str3, resultReceiver);
            }
            // Type 4: ids 1 to 8 map in order onto ComplexRecord's eight arguments, with strings
            // at ids 1, 2 and 8, bytes at id 3 and nested records at ids 4 to 7.
            case 4: {
                int validateObjectHeader5 = a_2.y0(parcel);
                String str5 = null;
                byte[] bArr8 = null;
                String str6 = null;
                FiveBlobRecord fiveBlobRecord = null;
                BlobsWithStrings blobsWithStrings = null;
                IndexedStringRecord indexedStringRecord2 = null;
                GroupRecord groupRecord = null;
                String str7 = null;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readHeader5 = parcel.readInt();
                    switch ((char) readHeader5) {
                        case 1:
                            str5 = a_2.P(parcel, readHeader5);
                            break;
                        case 2:
                            str6 = a_2.P(parcel, readHeader5);
                            break;
                        case 3:
                            bArr8 = a_2.H(parcel, readHeader5);
                            break;
                        case 4:
                            blobsWithStrings = (BlobsWithStrings) a_2.O(parcel, readHeader5, BlobsWithStrings.CREATOR);
                            break;
                        case 5:
                            fiveBlobRecord = (FiveBlobRecord) a_2.O(parcel, readHeader5, FiveBlobRecord.CREATOR);
                            break;
                        case 6:
                            indexedStringRecord2 = (IndexedStringRecord) a_2.O(parcel, readHeader5, IndexedStringRecord.CREATOR);
                            break;
                        case 7:
                            groupRecord = (GroupRecord) a_2.O(parcel, readHeader5, GroupRecord.CREATOR);
                            break;
                        case 8:
                            str7 = a_2.P(parcel, readHeader5);
                            break;
                        case 9:
                            // field 9 is read but not kept
                            a_2.P(parcel, readHeader5);
                            break;
                        default:
                            a_2.u0(parcel, readHeader5);
                            break;
                    }
                }
                a_2.U(parcel, validateObjectHeader5);
                return new ComplexRecord(str5, str6, bArr8, blobsWithStrings, fiveBlobRecord, indexedStringRecord2, groupRecord, str7);
            }
            // Type 5: a string at id 2, bytes at id 3 and a list at id 4 built with
            // Transport.CREATOR; TransportBundle is also the element type of type 3's id 7 list.
            case 5: {
                int validateObjectHeader6 = a_2.y0(parcel);
                String str8 = null;
                byte[] bArr9 = null;
                ArrayList arrayList3 = null;
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readHeader6 = parcel.readInt();
                    char fieldId = (char) readHeader6;
                    if (fieldId == 2) {
                        str8 = a_2.P(parcel, readHeader6);
                    } else if (fieldId == 3) {
                        bArr9 = a_2.H(parcel, readHeader6);
                    } else if (fieldId != 4) {
                        a_2.u0(parcel, readHeader6);
                    } else {
                        arrayList3 = a_2.S(parcel, readHeader6, Transport.CREATOR);
                    }
                }
                a_2.U(parcel, validateObjectHeader6);
                return new TransportBundle(str8, bArr9, arrayList3);
            }
            // Type 6: a string at id 2 and a boxed Integer at id 3, which stays null when absent;
            // StringIntPair is the element type of type 3's id 5 list.
            case 6: {
                int validateObjectHeader7 = a_2.y0(parcel);
                String str9 = null;
                Integer num2 = null;
                while (parcel.dataPosition() < validateObjectHeader7) {
                    int readHeader7 = parcel.readInt();
                    char fieldId2 = (char) readHeader7;
                    if (fieldId2 == 2) {
                        str9 = a_2.P(parcel, readHeader7);
                    } else if (fieldId2 != 3) {
                        a_2.u0(parcel, readHeader7);
                    } else {
                        num2 = a_2.p0(parcel, readHeader7);
                    }
                }
                a_2.U(parcel, validateObjectHeader7);
                return new StringIntPair(str9, num2);
            }
            // Type 7: three strings at ids 2, 3 and 4, passed to TripleStringRecord in that order.
            case 7: {
                int validateObjectHeader8 = a_2.y0(parcel);
                String str10 = null;
                String str11 = null;
                String str12 = null;
                while (parcel.dataPosition() < validateObjectHeader8) {
                    int readHeader8 = parcel.readInt();
                    char fieldId3 = (char) readHeader8;
                    if (fieldId3 == 2) {
                        str10 = a_2.P(parcel, readHeader8);
                    } else if (fieldId3 == 3) {
                        str11 = a_2.P(parcel, readHeader8);
                    } else if (fieldId3 != 4) {
                        a_2.u0(parcel, readHeader8);
                    } else {
                        str12 = a_2.P(parcel, readHeader8);
                    }
                }
                a_2.U(parcel, validateObjectHeader8);
                return new TripleStringRecord(str10, str11, str12);
            }
            // Type 8 has no field headers: one raw string is read and parsed by
            // TokenValue.fromString, and a ValueParseException is wrapped in a RuntimeException so
            // callers of createFromParcel meet no checked exception.
            case 8: {
                String readString = parcel.readString();
                try {
                    return TokenValue.fromString(readString);
                } catch (ValueParseException e) {
                    throw new RuntimeException(e);
                }
            }
            // Type 9: id 2 is the byte array and ids 3 to 5 are strings; the constructor takes the
            // bytes first, then the strings in id order.
            case 9: {
                int validateObjectHeader9 = a_2.y0(parcel);
                String str13 = null;
                String str14 = null;
                String str15 = null;
                byte[] bArr10 = null;
                while (parcel.dataPosition() < validateObjectHeader9) {
                    int readHeader9 = parcel.readInt();
                    char fieldId4 = (char) readHeader9;
                    if (fieldId4 == 2) {
                        bArr10 = a_2.H(parcel, readHeader9);
                    } else if (fieldId4 == 3) {
                        str13 = a_2.P(parcel, readHeader9);
                    } else if (fieldId4 == 4) {
                        str14 = a_2.P(parcel, readHeader9);
                    } else if (fieldId4 != 5) {
                        a_2.u0(parcel, readHeader9);
                    } else {
                        str15 = a_2.P(parcel, readHeader9);
                    }
                }
                a_2.U(parcel, validateObjectHeader9);
                return new BlobStringRecord(bArr10, str13, str14, str15);
            }
            // Type 10: a bare string as in type 8, but a null string is replaced with "" before
            // parsing, so TagValue.fromString never receives null from here.
            case 10: {
                String readString3 = parcel.readString();
                try {
                    if (readString3 == null) {
                        readString3 = "";
                    }
                    return TagValue.fromString(readString3);
                } catch (TagParseException e3) {
                    throw new RuntimeException(e3);
                }
            }
            // Type 11: one string at id 1, the same layout as type 0 but a different result class.
            case 11: {
                int validateObjectHeader10 = a_2.y0(parcel);
                String str16 = null;
                while (parcel.dataPosition() < validateObjectHeader10) {
                    int readHeader10 = parcel.readInt();
                    if ((char) readHeader10 != 1) {
                        a_2.u0(parcel, readHeader10);
                    } else {
                        str16 = a_2.P(parcel, readHeader10);
                    }
                }
                a_2.U(parcel, validateObjectHeader10);
                return new StringWrapper(str16);
            }
            // Type 12: a bare string parsed by ModeValue.fromString; unlike type 10, a null string
            // is passed on unchanged.
            case 12: {
                String readString4 = parcel.readString();
                try {
                    return ModeValue.fromString(readString4);
                } catch (ModeParseException e4) {
                    throw new RuntimeException(e4);
                }
            }
            // Type 13: two strings at ids 2 and 3; StringPairRecord is also the class expected at
            // id 10 of type 3.
            case 13: {
                int validateObjectHeader11 = a_2.y0(parcel);
                String str17 = null;
                String str18 = null;
                while (parcel.dataPosition() < validateObjectHeader11) {
                    int readHeader11 = parcel.readInt();
                    char fieldId5 = (char) readHeader11;
                    if (fieldId5 == 2) {
                        str17 = a_2.P(parcel, readHeader11);
                    } else if (fieldId5 != 3) {
                        a_2.u0(parcel, readHeader11);
                    } else {
                        str18 = a_2.P(parcel, readHeader11);
                    }
                }
                a_2.U(parcel, validateObjectHeader11);
                return new StringPairRecord(str17, str18);
            }
            // Type 14: a bare string parsed by CodeValue.fromString, with a CodeParseException
            // wrapped in a RuntimeException and null passed through as read.
            case 14: {
                String readString5 = parcel.readString();
                try {
                    return CodeValue.fromString(readString5);
                } catch (CodeParseException e5) {
                    throw new RuntimeException(e5);
                }
            }
            // Type 15: one boolean at id 1, false when absent; type 21 reads the same layout into
            // a BooleanRecord.
            case 15: {
                int validateObjectHeader12 = a_2.y0(parcel);
                boolean z = false;
                while (parcel.dataPosition() < validateObjectHeader12) {
                    int readHeader12 = parcel.readInt();
                    if ((char) readHeader12 != 1) {
                        a_2.u0(parcel, readHeader12);
                    } else {
                        z = a_2.k0(parcel, readHeader12);
                    }
                }
                a_2.U(parcel, validateObjectHeader12);
                return new FlagRecord(z);
            }
            // Type 16: a bare string parsed by SymbolValue.fromString; null is not replaced here
            // either.
            case 16: {
                String readString6 = parcel.readString();
                try {
                    return SymbolValue.fromString(readString6);
                } catch (SymbolParseException e6) {
                    throw new RuntimeException(e6);
                }
            }
            // Type 17: one list at id 1 whose elements come from ShortTripleRecord.CREATOR,
            // ShortTripleRecord being the class type 18 builds.
            case 17: {
                int validateObjectHeader13 = a_2.y0(parcel);
                ArrayList arrayList4 = null;
                while (parcel.dataPosition() < validateObjectHeader13) {
                    int readHeader13 = parcel.readInt();
                    if ((char) readHeader13 != 1) {
                        a_2.u0(parcel, readHeader13);
                    } else {
                        arrayList4 = a_2.S(parcel, readHeader13, ShortTripleRecord.CREATOR);
                    }
                }
                a_2.U(parcel, validateObjectHeader13);
                return new ItemListRecord(arrayList4);
            }
            // Type 18: an int at id 1 and two shorts at ids 2 and 3, each short stored in the
            // parcel as a full int.
            case 18: {
                int validateObjectHeader14 = a_2.y0(parcel);
                int i5 = 0;
                short s = 0;
                short s2 = 0;
                while (parcel.dataPosition() < validateObjectHeader14) {
                    int readHeader14 = parcel.readInt();
                    char fieldId6 = (char) readHeader14;
                    if (fieldId6 == 1) {
                        i5 = a_2.o0(parcel, readHeader14);
                    } else if (fieldId6 == 2) {
                        a_2.z0(parcel, readHeader14, 4);
                        // The cast keeps the low 16 bits as a signed short, so a stored 70000
                        // becomes 4464 and 40000 becomes -25536; values outside -32768 to 32767
                        // are not rejected.
                        s = (short) parcel.readInt();
                    } else if (fieldId6 != 3) {
                        a_2.u0(parcel, readHeader14);
                    } else {
                        a_2.z0(parcel, readHeader14, 4);
                        // Same narrowing as id 2, and both shorts stay 0 when their ids are
                        // absent.
                        s2 = (short) parcel.readInt();
                    }
                }
                a_2.U(parcel, validateObjectHeader14);
                return new ShortTripleRecord(i5, s, s2);
            }
            // Type 19: ids 1 to 4 are nested records (ItemListRecord, TwoBlobRecord,
            // BooleanRecord, BlobFlagRecord), the classes that types 17, 22, 21 and 23 build, and
            // id 5 is a string; all are passed in id order.
            case 19: {
                int validateObjectHeader15 = a_2.y0(parcel);
                ItemListRecord itemListRecord = null;
                TwoBlobRecord twoBlobRecord = null;
                BooleanRecord booleanRecord = null;
                BlobFlagRecord blobFlagRecord = null;
                String str19 = null;
                while (parcel.dataPosition() < validateObjectHeader15) {
                    int readHeader15 = parcel.readInt();
                    char fieldId7 = (char) readHeader15;
                    if (fieldId7 == 1) {
                        itemListRecord = (ItemListRecord) a_2.O(parcel, readHeader15, ItemListRecord.CREATOR);
                    } else if (fieldId7 == 2) {
                        twoBlobRecord = (TwoBlobRecord) a_2.O(parcel, readHeader15, TwoBlobRecord.CREATOR);
                    } else if (fieldId7 == 3) {
                        booleanRecord = (BooleanRecord) a_2.O(parcel, readHeader15, BooleanRecord.CREATOR);
                    } else if (fieldId7 == 4) {
                        blobFlagRecord = (BlobFlagRecord) a_2.O(parcel, readHeader15, BlobFlagRecord.CREATOR);
                    } else if (fieldId7 != 5) {
                        a_2.u0(parcel, readHeader15);
                    } else {
                        str19 = a_2.P(parcel, readHeader15);
                    }
                }
                a_2.U(parcel, validateObjectHeader15);
                return new GroupRecord(itemListRecord, twoBlobRecord, booleanRecord, blobFlagRecord, str19);
            }
            // Type 20: twelve nested records at ids 2 to 13, passed to LargeRecord in id order;
            // among them id 4 is a FlagRecord, id 9 a StringParcel, id 11 a ByteArrayBatch, id 12
            // a StringWrapper and id 13 a ByteBlobsRecord, the classes built by types 15, 0, 2, 11
            // and 1.
            case 20: {
                int validateObjectHeader16 = a_2.y0(parcel);
                FirstPartRecord firstPartRecord = null;
                SecondPartRecord secondPartRecord = null;
                FlagRecord flagRecord = null;
                ThirdPartRecord thirdPartRecord = null;
                FourthPartRecord fourthPartRecord = null;
                FifthPartRecord fifthPartRecord = null;
                SixthPartRecord sixthPartRecord = null;
                StringParcel stringParcel = null;
                SeventhPartRecord seventhPartRecord = null;
                ByteArrayBatch byteArrayBatch = null;
                StringWrapper stringWrapper = null;
                ByteBlobsRecord byteBlobsRecord = null;
                // With twelve nullable locals, a parcel carrying none of ids 2 to 13 still yields
                // a LargeRecord, with every argument null.
                while (parcel.dataPosition() < validateObjectHeader16) {
                    int readHeader16 = parcel.readInt();
                    switch ((char) readHeader16) {
                        case 2:
                            firstPartRecord = (FirstPartRecord) a_2.O(parcel, readHeader16, FirstPartRecord.CREATOR);
                            break;
                        case 3:
                            secondPartRecord = (SecondPartRecord) a_2.O(parcel, readHeader16, SecondPartRecord.CREATOR);
                            break;
                        case 4:
                            flagRecord = (FlagRecord) a_2.O(parcel, readHeader16, FlagRecord.CREATOR);
                            break;
                        case 5:
                            thirdPartRecord = (ThirdPartRecord) a_2.O(parcel, readHeader16, ThirdPartRecord.CREATOR);
                            break;
                        case 6:
                            fourthPartRecord = (FourthPartRecord) a_2.O(parcel, readHeader16, FourthPartRecord.CREATOR);
                            break;
                        case 7:
                            fifthPartRecord = (FifthPartRecord) a_2.O(parcel, readHeader16, FifthPartRecord.CREATOR);
                            break;
                        case 8:
                            sixthPartRecord = (SixthPartRecord) a_2.O(parcel, readHeader16, SixthPartRecord.CREATOR);
                            break;
                        case 9:
                            stringParcel = (StringParcel) a_2.O(parcel, readHeader16, StringParcel.CREATOR);
                            break;
                        case 10:
                            seventhPartRecord = (SeventhPartRecord) a_2.O(parcel, readHeader16, SeventhPartRecord.CREATOR);
                            break;
                        case 11:
                            byteArrayBatch = (ByteArrayBatch) a_2.O(parcel, readHeader16, ByteArrayBatch.CREATOR);
                            break;
                        case 12:
                            stringWrapper = (StringWrapper) a_2.O(parcel, readHeader16, StringWrapper.CREATOR);
                            break;
                        case 13:
                            byteBlobsRecord = (ByteBlobsRecord) a_2.O(parcel, readHeader16, ByteBlobsRecord.CREATOR);
                            break;
                        default:
                            a_2.u0(parcel, readHeader16);
                            break;
                    }
                }
                a_2.U(parcel, validateObjectHeader16);
                return new LargeRecord(firstPartRecord, secondPartRecord, flagRecord, thirdPartRecord, fourthPartRecord, fifthPartRecord, sixthPartRecord, stringParcel, seventhPartRecord, byteArrayBatch, stringWrapper, byteBlobsRecord);
            }
            // Type 21: a single boolean at id 1, false when absent, built into a BooleanRecord.
            case 21: {
                int validateObjectHeader17 = a_2.y0(parcel);
                boolean z2 = false;
                while (parcel.dataPosition() < validateObjectHeader17) {
                    int readHeader17 = parcel.readInt();
                    if ((char) readHeader17 != 1) {
                        a_2.u0(parcel, readHeader17);
                    } else {
                        z2 = a_2.k0(parcel, readHeader17);
                    }
                }
                a_2.U(parcel, validateObjectHeader17);
                return new BooleanRecord(z2);
            }
            // Type 22: two byte arrays at ids 1 and 2, each wrapped in a ByteBlob with its own
            // length, or left null when absent.
            case 22: {
                int validateObjectHeader18 = a_2.y0(parcel);
                byte[] bArr11 = null;
                byte[] bArr12 = null;
                while (parcel.dataPosition() < validateObjectHeader18) {
                    int readHeader18 = parcel.readInt();
                    char fieldId8 = (char) readHeader18;
                    if (fieldId8 == 1) {
                        bArr11 = a_2.H(parcel, readHeader18);
                    } else if (fieldId8 != 2) {
                        a_2.u0(parcel, readHeader18);
                    } else {
                        bArr12 = a_2.H(parcel, readHeader18);
                    }
                }
                a_2.U(parcel, validateObjectHeader18);
                return new TwoBlobRecord(bArr11 == null ? null : ByteBlob.wrap(bArr11, bArr11.length),
                        bArr12 == null ? null : ByteBlob.wrap(bArr12, bArr12.length));
            }
            // Type 23: a boolean at id 1 and a byte array at id 2; the flag defaults to false and
            // the array to null, and only a present array is wrapped.
            case 23: {
                int validateObjectHeader19 = a_2.y0(parcel);
                boolean z3 = false;
                byte[] bArr13 = null;
                while (parcel.dataPosition() < validateObjectHeader19) {
                    int readHeader19 = parcel.readInt();
                    char fieldId9 = (char) readHeader19;
                    if (fieldId9 == 1) {
                        z3 = a_2.k0(parcel, readHeader19);
                    } else if (fieldId9 != 2) {
                        a_2.u0(parcel, readHeader19);
                    } else {
                        bArr13 = a_2.H(parcel, readHeader19);
                    }
                }
                a_2.U(parcel, validateObjectHeader19);
                return new BlobFlagRecord(z3, bArr13 == null ? null : ByteBlob.wrap(bArr13, bArr13.length));
            }
            // Type 24: five byte arrays at ids 2 to 6, passed raw, unlike types 1, 22 and 23,
            // which wrap theirs in ByteBlob.
            case 24: {
                int validateObjectHeader20 = a_2.y0(parcel);
                byte[] bArr14 = null;
                byte[] bArr15 = null;
                byte[] bArr16 = null;
                byte[] bArr17 = null;
                byte[] bArr18 = null;
                while (parcel.dataPosition() < validateObjectHeader20) {
                    int readHeader20 = parcel.readInt();
                    switch ((char) readHeader20) {
                        case 2:
                            bArr14 = a_2.H(parcel, readHeader20);
                            break;
                        case 3:
                            bArr15 = a_2.H(parcel, readHeader20);
                            break;
                        case 4:
                            bArr16 = a_2.H(parcel, readHeader20);
                            break;
                        case 5:
                            bArr17 = a_2.H(parcel, readHeader20);
                            break;
                        case 6:
                            bArr18 = a_2.H(parcel, readHeader20);
                            break;
                        default:
                            a_2.u0(parcel, readHeader20);
                            break;
                    }
                }
                a_2.U(parcel, validateObjectHeader20);
                return new FiveBlobRecord(bArr14, bArr15, bArr16, bArr17, bArr18);
            }
            // Type 25: three byte arrays at ids 2 to 4 and a string array at id 5, which the
            // constructor takes last even though it is declared first.
            case 25: {
                int validateObjectHeader21 = a_2.y0(parcel);
                String[] strArr = null;
                byte[] bArr19 = null;
                byte[] bArr20 = null;
                byte[] bArr21 = null;
                while (parcel.dataPosition() < validateObjectHeader21) {
                    int readHeader21 = parcel.readInt();
                    switch ((char) readHeader21) {
                        case 2:
                            bArr19 = a_2.H(parcel, readHeader21);
                            break;
                        case 3:
                            bArr20 = a_2.H(parcel, readHeader21);
                            break;
                        case 4:
                            bArr21 = a_2.H(parcel, readHeader21);
                            break;
                        case 5:
                            // As in type 2, the size read here decides both the null case (zero)
                            // and where reading resumes: a body starting at 200 with size 24
                            // leaves the position at 224 after createStringArray, whatever that
                            // call consumed.
                            int readSize3 = a_2.r0(parcel, readHeader21);
                            int dataPosition2 = parcel.dataPosition();
                            if (readSize3 == 0) {
                                strArr = null;
                                break;
                            } else {
                                String[] createStringArray = parcel.createStringArray();
                                parcel.setDataPosition(dataPosition2 + readSize3);
                                strArr = createStringArray;
                                break;
                            }
                        default:
                            a_2.u0(parcel, readHeader21);
                            break;
                    }
                }
                a_2.U(parcel, validateObjectHeader21);
                return new BlobsWithStrings(bArr19, bArr20, bArr21, strArr);
            }
            // Type 26: ints at ids 2 and 4 around a string at id 3, passed in id order, with 0 for
            // any missing int and null for a missing string.
            case 26: {
                int validateObjectHeader22 = a_2.y0(parcel);
                String str20 = null;
                int i6 = 0;
                int i7 = 0;
                while (parcel.dataPosition() < validateObjectHeader22) {
                    int readHeader22 = parcel.readInt();
                    char fieldId10 = (char) readHeader22;
                    if (fieldId10 == 2) {
                        i6 = a_2.o0(parcel, readHeader22);
                    } else if (fieldId10 == 3) {
                        str20 = a_2.P(parcel, readHeader22);
                    } else if (fieldId10 != 4) {
                        a_2.u0(parcel, readHeader22);
                    } else {
                        i7 = a_2.o0(parcel, readHeader22);
                    }
                }
                a_2.U(parcel, validateObjectHeader22);
                return new IndexedStringRecord(i6, str20, i7);
            }
            // Type 27: strings at ids 2, 4 and 5 and a boxed Boolean at id 3; the Boolean local
            // starts at null, so an absent id 3 reaches FlaggedStringRecord as null rather than
            // false.
            case 27: {
                int validateObjectHeader23 = a_2.y0(parcel);
                String str21 = null;
                String str22 = null;
                String str23 = null;
                Boolean bool = null;
                while (parcel.dataPosition() < validateObjectHeader23) {
                    int readHeader23 = parcel.readInt();
                    char fieldId11 = (char) readHeader23;
                    if (fieldId11 == 2) {
                        str21 = a_2.P(parcel, readHeader23);
                    } else if (fieldId11 == 3) {
                        bool = a_2.l0(parcel, readHeader23);
                    } else if (fieldId11 == 4) {
                        str22 = a_2.P(parcel, readHeader23);
                    } else if (fieldId11 != 5) {
                        a_2.u0(parcel, readHeader23);
                    } else {
                        str23 = a_2.P(parcel, readHeader23);
                    }
                }
                a_2.U(parcel, validateObjectHeader23);
                return new FlaggedStringRecord(str21, bool, str22, str23);
            }
            // Type 28 reads one bare int, not a headed record, and maps it through
            // IdValue.fromCode; an IdParseException is rethrown wrapped in a RuntimeException.
            case 28: {
                int readInt2 = parcel.readInt();
                try {
                    return IdValue.fromCode(readInt2);
                } catch (IdParseException e7) {
                    throw new RuntimeException(e7);
                }
            }
            // Every type number not matched above lands here: a long at id 1 and byte arrays at
            // ids 2 to 4 build a LongBlobRecord, with 0 for a missing long and null for missing
            // arrays.
            default: {
                int validateObjectHeader24 = a_2.y0(parcel);
                long j = 0;
                byte[] bArr22 = null;
                byte[] bArr23 = null;
                byte[] bArr24 = null;
                while (parcel.dataPosition() < validateObjectHeader24) {
                    int readHeader24 = parcel.readInt();
                    char fieldId12 = (char) readHeader24;
                    if (fieldId12 == 1) {
                        // Id 1 fills the long, the only long field read anywhere in this creator.
                        j = a_2.q0(parcel, readHeader24);
                    } else if (fieldId12 == 2) {
                        bArr22 = a_2.H(parcel, readHeader24);
                    } else if (fieldId12 == 3) {
                        bArr23 = a_2.H(parcel, readHeader24);
                    } else if (fieldId12 != 4) {
                        a_2.u0(parcel, readHeader24);
                    } else {
                        bArr24 = a_2.H(parcel, readHeader24);
                    }
                }
                a_2.U(parcel, validateObjectHeader24);
                return new LongBlobRecord(j, bArr22, bArr23, bArr24);
            }
        }
    }

    /**
     * Builds an empty typed array of length i for the same type numbers as createFromParcel, so
     * each branch here must name the class that the matching branch there returns; a negative i
     * throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new StringParcel[i];
            case 1:
                return new ByteBlobsRecord[i];
            case 2:
                return new ByteArrayBatch[i];
            case 3:
                return new MultiFieldPayload[i];
            case 4:
                return new ComplexRecord[i];
            case 5:
                return new TransportBundle[i];
            case 6:
                return new StringIntPair[i];
            case 7:
                return new TripleStringRecord[i];
            case 8:
                return new TokenValue[i];
            case 9:
                return new BlobStringRecord[i];
            case 10:
                return new TagValue[i];
            case 11:
                return new StringWrapper[i];
            case 12:
                return new ModeValue[i];
            case 13:
                return new StringPairRecord[i];
            case 14:
                return new CodeValue[i];
            case 15:
                return new FlagRecord[i];
            case 16:
                return new SymbolValue[i];
            case 17:
                return new ItemListRecord[i];
            case 18:
                return new ShortTripleRecord[i];
            case 19:
                return new GroupRecord[i];
            case 20:
                return new LargeRecord[i];
            case 21:
                return new BooleanRecord[i];
            case 22:
                return new TwoBlobRecord[i];
            case 23:
                return new BlobFlagRecord[i];
            case 24:
                return new FiveBlobRecord[i];
            case 25:
                return new BlobsWithStrings[i];
            case 26:
                return new IndexedStringRecord[i];
            case 27:
                return new FlaggedStringRecord[i];
            case 28:
                return new IdValue[i];
            // Mirrors the default branch of createFromParcel, so out-of-range type numbers give
            // LongBlobRecord arrays.
            default:
                return new LongBlobRecord[i];
        }
    }
}

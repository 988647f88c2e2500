// Not an SDK type: the shared base of the stand-ins (in stubs/) for the Unity Mediation SDK's generated
// protobuf messages, which no package registry here serves.
package com.unity3d.mediation.protostub;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Shared base of the stand-ins for the SDK's generated protobuf messages. Each stand-in keeps its
 * fields by number (numbers of the stand-ins' own, not the SDK's .proto files) and writes and reads
 * them in protobuf's wire format with protobuf-javalite's CodedOutputStream and CodedInputStream:
 * strings, integers, booleans, doubles, enums (by ordinal), nested messages, repeated fields and
 * string maps. Unset fields read as proto3 defaults.
 */
public abstract class WireMessage {

    /** Field number to value: what a setter stored, or the list of raw values read from the wire. */
    public final TreeMap<Integer, Object> fields = new TreeMap<>();

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (Map.Entry<Integer, Object> field : fields.entrySet()) {
                write(out, field.getKey(), field.getValue());
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Enums are written as their ordinal and floats as 64-bit doubles, unlike generated protobuf
     * code, which writes an enum's declared number and a float as a 32-bit fixed value; every
     * other Number goes out as an int64 varint, whatever its width.
     */
    private static void write(CodedOutputStream out, int number, Object value) throws IOException {
        if (value instanceof List) {
            for (Object item : (List<?>) value) write(out, number, item);
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                MapEntry mapEntry = new MapEntry();
                mapEntry.fields.put(1, String.valueOf(entry.getKey()));
                mapEntry.fields.put(2, String.valueOf(entry.getValue()));
                out.writeByteArray(number, mapEntry.toByteArray());
            }
        } else if (value instanceof String) {
            out.writeString(number, (String) value);
        } else if (value instanceof Boolean) {
            out.writeBool(number, (Boolean) value);
        } else if (value instanceof Double || value instanceof Float) {
            out.writeDouble(number, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            out.writeInt64(number, ((Number) value).longValue());
        } else if (value instanceof Enum) {
            out.writeEnum(number, ((Enum<?>) value).ordinal());
        } else if (value instanceof WireMessage) {
            out.writeByteArray(number, ((WireMessage) value).toByteArray());
        } else if (value instanceof MessageLite) {
            out.writeMessage(number, (MessageLite) value);
        } else if (value instanceof ByteString) {
            out.writeBytes(number, (ByteString) value);
        }
    }

    /** Reads every field of data: varints as Long, doubles as Double, length-delimited as ByteString. */
    protected final <M extends WireMessage> M mergeFrom(byte[] data) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                Object value;
                switch (tag & 7) {
                    case 0: value = in.readInt64(); break;
                    case 1: value = Double.longBitsToDouble(in.readFixed64()); break;
                    case 2: value = in.readBytes(); break;
                    // Fields of wire type 5 (fixed32) and group fields are skipped and lost here,
                    // whereas generated protobuf-javalite messages keep fields they do not read as
                    // unknown fields and write them back out.
                    default: in.skipField(tag); continue;
                }
                Object old = fields.get(tag >>> 3);
                List<Object> values = old instanceof List ? castList(old) : new ArrayList<>();
                values.add(value);
                fields.put(tag >>> 3, values);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        @SuppressWarnings("unchecked") M self = (M) this;
        return self;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object list) {
        return (List<Object>) list;
    }

    protected final <M extends WireMessage> M copyTo(M copy) {
        copy.fields.putAll(fields);
        return copy;
    }

    protected final void set(int number, Object value) {
        fields.put(number, value);
    }

    protected final void add(int number, Iterable<?> values) {
        List<Object> list = fields.get(number) instanceof List ? castList(fields.get(number)) : new ArrayList<>();
        for (Object value : values) list.add(value);
        fields.put(number, list);
    }

    protected final Map<String, String> mutableMap(int number) {
        Object value = fields.get(number);
        if (!(value instanceof LinkedHashMap)) {
            Map<String, String> map = new LinkedHashMap<>(readMap(number));
            fields.put(number, map);
            value = map;
        }
        @SuppressWarnings("unchecked") Map<String, String> map = (Map<String, String>) value;
        return map;
    }

    private Object last(int number) {
        Object value = fields.get(number);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
        return value;
    }

    protected final boolean has(int number) {
        return last(number) != null;
    }

    protected final String readString(int number) {
        Object value = last(number);
        return value == null ? "" : value instanceof ByteString ? ((ByteString) value).toStringUtf8() : (String) value;
    }

    protected final long readLong(int number) {
        Object value = last(number);
        return value == null ? 0L : value instanceof Boolean ? ((Boolean) value ? 1L : 0L) : ((Number) value).longValue();
    }

    protected final double readDouble(int number) {
        Object value = last(number);
        return value == null ? 0.0 : ((Number) value).doubleValue();
    }

    protected final boolean readBool(int number) {
        return readLong(number) != 0L;
    }

    /**
     * A value read from the wire is matched against the constants by ordinal, not by the declared
     * enum number that generated protobuf code uses, so any number outside 0 to length minus 1
     * gives the unrecognized constant.
     */
    protected final <E extends Enum<E>> E readEnum(int number, E[] values, E unrecognized) {
        Object value = last(number);
        if (value == null) return values[0];
        if (value instanceof Enum) return unrecognized.getDeclaringClass().cast(value);
        long ordinal = ((Number) value).longValue();
        return ordinal >= 0 && ordinal < values.length ? values[(int) ordinal] : unrecognized;
    }

    protected final <M extends WireMessage> M readMessage(int number, Supplier<M> empty) {
        return toMessage(last(number), empty);
    }

    protected final <M extends WireMessage> List<M> readList(int number, Supplier<M> empty) {
        Object value = fields.get(number);
        List<M> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) list.add(toMessage(item, empty));
        } else if (value != null) {
            list.add(toMessage(value, empty));
        }
        return Collections.unmodifiableList(list);
    }

    protected final Map<String, String> readMap(int number) {
        Object value = fields.get(number);
        if (value instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, String> map = (Map<String, String>) value;
            return Collections.unmodifiableMap(map);
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (MapEntry entry : readList(number, MapEntry::new)) {
            map.put(entry.readString(1), entry.readString(2));
        }
        return Collections.unmodifiableMap(map);
    }

    private static <M extends WireMessage> M toMessage(Object value, Supplier<M> empty) {
        M message = empty.get();
        if (value instanceof WireMessage) {
            message.fields.putAll(((WireMessage) value).fields);
        } else if (value instanceof ByteString) {
            try {
                message.mergeFrom(((ByteString) value).toByteArray());
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
        }
        return message;
    }

    /** One entry of a string map on the wire: key is field 1, value field 2. */
    public static final class MapEntry extends WireMessage {
    }
}

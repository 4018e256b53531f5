// Stand-in for the B4X KeyValueStore library class: values kept by key in an SQLite table in the
// given file. Each value is serialised with its type, so that it reads back as it was put: null,
// strings, numbers, booleans, byte arrays, lists, maps and records with public fields.
package b4a.example3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Only Put, Get and ContainsKey are offered here; the KeyValueStore library also has members such
 * as Remove, ListKeys and Close.
 */
public class keyvaluestore {
    private SQLiteDatabase db;

    public String _initialize(BA ba, String dir, String fileName) {
        db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }

    public String _put(String key, Object value) throws IOException, IllegalAccessException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        write(new DataOutputStream(bytes), value);
        ContentValues row = new ContentValues();
        row.put("key", key);
        row.put("value", bytes.toByteArray());
        db.insertWithOnConflict("main", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return "";
    }

    public Object _get(String key) throws IOException, ReflectiveOperationException {
        Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[]{key});
        try {
            return c.moveToFirst() ? read(new DataInputStream(new ByteArrayInputStream(c.getBlob(0)))) : null;
        } finally {
            c.close();
        }
    }

    public boolean _containskey(String key) {
        Cursor c = db.rawQuery("SELECT 1 FROM main WHERE key = ?", new String[]{key});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private static void write(DataOutputStream out, Object v) throws IOException, IllegalAccessException {
        if (v instanceof AbsObjectWrapper)
            v = ((AbsObjectWrapper<?>) v).getObjectOrNull();
        if (v == null) {
            out.writeByte('N');
        } else if (v instanceof String) {
            byte[] b = ((String) v).getBytes("UTF-8");
            out.writeByte('S');
            out.writeInt(b.length);
            out.write(b);
        } else if (v instanceof Integer) {
            out.writeByte('I');
            out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte('L');
            out.writeLong((Long) v);
        } else if (v instanceof Double) {
            out.writeByte('D');
            out.writeDouble((Double) v);
        } else if (v instanceof Float) {
            out.writeByte('F');
            out.writeFloat((Float) v);
        } else if (v instanceof Boolean) {
            out.writeByte('Z');
            out.writeBoolean((Boolean) v);
        } else if (v instanceof byte[]) {
            out.writeByte('B');
            out.writeInt(((byte[]) v).length);
            out.write((byte[]) v);
        } else if (v instanceof java.util.List) {
            out.writeByte('A');
            out.writeInt(((java.util.List<?>) v).size());
            for (Object o : (java.util.List<?>) v)
                write(out, o);
        } else if (v instanceof java.util.Map) {
            out.writeByte('M');
            out.writeInt(((java.util.Map<?, ?>) v).size());
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else {
            out.writeByte('O');
            out.writeUTF(v.getClass().getName());
            ArrayList<Field> fields = new ArrayList<Field>();
            for (Field f : v.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers()))
                    fields.add(f);
            out.writeInt(fields.size());
            for (Field f : fields) {
                out.writeUTF(f.getName());
                write(out, f.get(v));
            }
        }
    }

    private static Object read(DataInputStream in) throws IOException, ReflectiveOperationException {
        switch (in.readByte()) {
            case 'N':
                return null;
            case 'S': {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return new String(b, "UTF-8");
            }
            case 'I':
                return in.readInt();
            case 'L':
                return in.readLong();
            case 'D':
                return in.readDouble();
            case 'F':
                return in.readFloat();
            case 'Z':
                return in.readBoolean();
            case 'B': {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case 'A': {
                int n = in.readInt();
                ArrayList<Object> list = new ArrayList<Object>(n);
                for (int i = 0; i < n; i++)
                    list.add(read(in));
                return list;
            }
            case 'M': {
                int n = in.readInt();
                LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
                for (int i = 0; i < n; i++)
                    map.put(read(in), read(in));
                return map;
            }
            default: {
                Class<?> cls = Class.forName(in.readUTF());
                Object o = cls.getDeclaredConstructor().newInstance();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    Field f = cls.getField(in.readUTF());
                    f.set(o, read(in));
                }
                return o;
            }
        }
    }
}

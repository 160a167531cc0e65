/*
 * These tests check getColumnInfo and the TypeMirror helpers using dynamic proxies that implement
 * only the methods the code under test calls. Every other call throws
 * UnsupportedOperationException, so the tests also fail if the code reaches for anything more. The
 * JDBC stub answers column count, names and type names from two parallel arrays.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.room.parser.SQLTypeAffinity;
import androidx.room.verifier.ColumnInfo;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.util.List;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import org.junit.Test;

public class JdbcAndTypeMirrorTest {

    /**
     * Builds a PreparedStatement whose only working method is getMetaData, backed by proxy
     * metadata over the given names and types.
     */
    private static PreparedStatement statement(String[] names, String[] types) {
        ResultSetMetaData meta = (ResultSetMetaData) Proxy.newProxyInstance(
                ResultSetMetaData.class.getClassLoader(), new Class<?>[]{ResultSetMetaData.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getColumnCount": return names.length;
                        // JDBC columns are numbered from 1, so column 1 reads array index 0.
                        case "getColumnName": return names[(Integer) a[0] - 1];
                        case "getColumnTypeName": return types[(Integer) a[0] - 1];
                        default: throw new UnsupportedOperationException(m.getName());
                    }
                });
        return (PreparedStatement) Proxy.newProxyInstance(
                PreparedStatement.class.getClassLoader(), new Class<?>[]{PreparedStatement.class},
                (p, m, a) -> {
                    if (m.getName().equals("getMetaData")) return meta;
                    throw new UnsupportedOperationException(m.getName());
                });
    }

    @Test
    public void columnInfoReadsNamesAndAffinitiesFromOneBasedColumns() {
        List<ColumnInfo> cols = Jdbc_extKt.getColumnInfo(
                statement(new String[]{"id", "title", "price"}, new String[]{"integer", "text", "VARCHAR"}));
        assertEquals(3, cols.size());
        assertEquals("id", cols.get(0).getName());
        assertEquals(SQLTypeAffinity.INTEGER, cols.get(0).getType());
        assertEquals(SQLTypeAffinity.TEXT, cols.get(1).getType());
        // an unknown type name falls back to NULL
        assertEquals(SQLTypeAffinity.NULL, cols.get(2).getType());
    }

    @Test
    public void noColumnsGiveAnEmptyList() {
        // A column count of zero gives an empty list, with no name or type lookups.
        assertEquals(0, Jdbc_extKt.getColumnInfo(statement(new String[0], new String[0])).size());
    }

    /**
     * A TypeMirror that only reports its kind, enough for the helpers under test.
     */
    private static TypeMirror ofKind(TypeKind kind) {
        return (TypeMirror) Proxy.newProxyInstance(TypeMirror.class.getClassLoader(),
                new Class<?>[]{TypeMirror.class}, (p, m, a) -> {
                    if (m.getName().equals("getKind")) return kind;
                    throw new UnsupportedOperationException(m.getName());
                });
    }

    @Test
    public void defaultValuesFollowTheKind() {
        // Each kind maps to the source text of its default: "false" for boolean, "0" for char,
        // "null" for an array.
        assertEquals("false", TypeMirrorUtilsKt.defaultValue(ofKind(TypeKind.BOOLEAN)));
        assertEquals("0", TypeMirrorUtilsKt.defaultValue(ofKind(TypeKind.CHAR)));
        assertEquals("null", TypeMirrorUtilsKt.defaultValue(ofKind(TypeKind.ARRAY)));
        assertEquals(true, TypeMirrorUtilsKt.isVoid(ofKind(TypeKind.VOID)));
        assertEquals(true, TypeMirrorUtilsKt.isLong(ofKind(TypeKind.LONG)));
    }
}

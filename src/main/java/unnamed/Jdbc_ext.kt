/*
 * Turns a prepared statement's result metadata into Room ColumnInfo values, one for each column in
 * JDBC's 1-based order, each holding the column name and its type affinity.
 */
package unnamed

import androidx.room.parser.SQLTypeAffinity
import androidx.room.verifier.ColumnInfo
import java.sql.PreparedStatement
import java.sql.ResultSetMetaData
import java.sql.SQLException

private fun <T> PreparedStatement.mapColumns(mapper: (Int, ResultSetMetaData) -> T): List<T> {
    val columnCount = try {
        metaData.columnCount
    } catch (e: SQLException) {
        // With columnCount 0 the range 1..0 is empty, so getColumnInfo returns an empty list.
        0 // No column metadata available, so there are no columns to map.
    }
    return (1..columnCount).map { mapper(it, metaData) }
}


fun PreparedStatement.getColumnInfo(): List<ColumnInfo> = mapColumns { index, data ->
    val columnName = data.getColumnName(index)
    ColumnInfo(
        name = columnName,
        type = getColumnAffinity(this, index)
    )
}


private fun getColumnAffinity(statement: PreparedStatement, column: Int): SQLTypeAffinity {
    return try {
        // The type name is uppercased and matched against the enum constant names, so "integer"
        // maps to INTEGER. A name with no matching constant, such as "VARCHAR", falls back to
        // NULL.
        SQLTypeAffinity.valueOf(
            statement.metaData
                .getColumnTypeName(column)
                .uppercase()
        )
    } catch (exception: IllegalArgumentException) {
        // Unknown column type name, just fallback to NULL.
        SQLTypeAffinity.NULL
    }
}

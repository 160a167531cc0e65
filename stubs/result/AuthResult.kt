// Stands in for the beauty SDK's licence result (not in this build): success, code and message.
package result

class AuthResult(val isSuccess: Boolean, val code: Int, val message: String)

// The beauty licence module's licence result: success, code and message.
package result

class AuthResult(val isSuccess: Boolean, val code: Int, val message: String)

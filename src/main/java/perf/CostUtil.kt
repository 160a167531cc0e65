// The beauty licence module's timing helper.
package perf

class CostUtil(val tag: String)

// Stands in for the beauty SDK's timing helper (not in this build).
package perf

class CostUtil(val tag: String)

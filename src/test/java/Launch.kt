/*
 * Runs the test class named in args[0] with JUnit, prints each failure's stack trace, and exits
 * with 0 when all pass, otherwise 1.
 */
import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Runs one Robolectric-run class by name outside the test report; Robolectric leaves threads running, so it exits. */
fun main(args: Array<String>) {
    val result = JUnitCore.runClasses(Class.forName(args[0]))
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

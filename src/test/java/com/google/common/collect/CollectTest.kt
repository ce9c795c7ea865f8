/*
 * JUnit tests of the collection classes: a list-backed multimap's pairs, count and live per-key
 * lists, its equality and serialization, an index-based iterator, the natural ordering and its
 * reverse, and an entry view. multimap() builds a fresh instance for each test, and roundTrip
 * copies objects through Java serialization.
 */
package com.google.common.collect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.Factory
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.AbstractMap.SimpleEntry

class CollectTest {
    /**
     * Serializable object, so a multimap that holds it can go through roundTrip; get gives a new
     * ArrayList for each key.
     */
    private object Lists : Factory<MutableList<String>>, Serializable {
        override fun get(): MutableList<String> = ArrayList()
    }

    private fun multimap(vararg pairs: Pair<String, String>) =
        a0.b(HashMap<String, Collection<String>>(), Lists).apply { pairs.forEach { put(it.first, it.second) } }

    // A null where Kotlin's types allow none, for the checks on Java's side.
    @Suppress("UNCHECKED_CAST")
    private fun <T> absent(): T = null as T

    /**
     * use closes the ObjectOutputStream before the bytes are read, which flushes everything
     * written.
     */
    private fun <T> roundTrip(value: T): T {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(value) } }
        @Suppress("UNCHECKED_CAST")
        return ObjectInputStream(bytes.toByteArray().inputStream()).readObject() as T
    }

    private fun iterator(start: Int) = object : a<String>(3, start) {
        override fun a(index: Int) = "abc"[index].toString()
    }

    @Test
    fun listMultimapKeepsPairsPerKeyInOrder() {
        // The repeated "a" to "1" is kept because values are held in a list, giving 4 pairs.
        val m = multimap("a" to "1", "b" to "2", "a" to "3", "a" to "1")
        assertEquals(listOf("1", "3", "1"), m.get("a"))
        assertEquals(listOf("2"), m.get("b"))
        assertEquals(4, m.size())
        assertTrue(m.c("a", "3"))
        assertFalse(m.c("b", "3"))
        // Only the first "1" under "a" goes, as List.remove does, leaving ["3", "1"] and size 3.
        assertTrue(m.remove("a", "1"))
        assertFalse(m.remove("a", "9"))
        assertEquals(listOf("3", "1"), m.get("a"))
        assertEquals(3, m.size())
        m.clear()
        assertEquals(0, m.size())
        assertTrue(m.get("a").isEmpty())
        // A null factory is rejected as soon as the multimap is built.
        assertThrows(NullPointerException::class.java) { a0.b<String, String>(HashMap(), absent()) }
    }

    @Test
    fun keysLiveListAddsPairsAndDropsTheKeyWithItsLastValue() {
        val m = multimap()
        // The list is taken before "k" exists; its first add enters "k" into the map, and each add
        // raises the count.
        val list = m.get("k")
        list.add("x")
        list.add("y")
        assertEquals(2, m.size())
        assertTrue(m.c("k", "y"))
        // Removing by value goes through remove(int), so after "y" goes the key leaves the map and
        // the count is 0.
        list.remove("x")
        list.remove("y")
        assertFalse(m.b().containsKey("k"))
        assertEquals(0, m.size())
        // put makes a new list for "k"; the old view, being empty, switches to it and shows "z".
        m.put("k", "z")
        assertEquals(listOf("z"), list)
    }

    @Test
    fun multimapsWithTheSamePairsAreEqualAndSurviveSerialization() {
        val m = multimap("a" to "1", "b" to "2")
        assertEquals(multimap("b" to "2", "a" to "1"), m)
        assertNotEquals(multimap("a" to "1"), m)
        val back = roundTrip(m)
        assertEquals(m, back)
        assertEquals(2, back.size())
        // The copy is a working multimap: the new value is appended to the list that "a" kept.
        back.put("a", "3")
        assertEquals(listOf("1", "3"), back.get("a"))
    }

    @Test
    fun indexedIteratorWalksBothWaysFromAnyStart() {
        val it = iterator(0)
        assertEquals(-1, it.previousIndex())
        assertEquals(listOf("a", "b", "c"), listOf(it.next(), it.next(), it.next()))
        assertEquals(3, it.nextIndex())
        assertThrows(NoSuchElementException::class.java) { it.next() }
        assertEquals("c", it.previous())
        val mid = iterator(1)
        assertEquals("a", mid.previous())
        assertThrows(NoSuchElementException::class.java) { mid.previous() }
        // Positions run from 0 to 3 for three elements, so 3 is valid while 4 and -1 throw.
        assertEquals("c", iterator(3).previous())
        assertThrows(IndexOutOfBoundsException::class.java) { iterator(4) }
        assertThrows(IndexOutOfBoundsException::class.java) { iterator(-1) }
        assertThrows(UnsupportedOperationException::class.java) { it.set("x") }
        assertThrows(UnsupportedOperationException::class.java) { it.add("x") }
        assertThrows(UnsupportedOperationException::class.java) { it.remove() }
    }

    @Test
    fun naturalOrderingAndItsReverse() {
        assertTrue(b0.a.compare("a", "b") < 0)
        assertThrows(NullPointerException::class.java) { b0.a.compare(absent(), "a") }
        assertThrows(NullPointerException::class.java) { b0.a.compare("a", absent()) }
        val reverse = b0.a.f<String>()
        // f() on b0.a gives the single i0 instance, and f() on that gives b0.a back.
        assertSame(i0.a, reverse)
        assertTrue(reverse.compare("a", "b") > 0)
        assertSame(b0.a, reverse.f<String>())
        assertEquals("Ordering.natural()", b0.a.toString())
        assertSame(b0.a, roundTrip(b0.a))
    }

    @Test
    fun entryViewAnswersThroughItsMultimap() {
        val m = multimap("a" to "1", "a" to "2")
        // The view's own iterator is empty, so every answer below must come from m, the multimap
        // its b() returns.
        val entries = object : a0.b<String, String>() {
            override fun b() = m
            override fun iterator() = mutableListOf<MutableMap.MutableEntry<String, String>>().iterator()
        }
        assertTrue(entries.contains(SimpleEntry("a", "1")))
        @Suppress("UNCHECKED_CAST")
        val any = entries as MutableCollection<Any>
        // Objects that are not entries are neither found nor removed, and raise no exception.
        assertFalse(any.contains("a"))
        assertFalse(any.remove("a"))
        // Removing an entry removes that pair from m; size then counts m's one remaining pair, and
        // clear empties m.
        assertTrue(entries.remove(SimpleEntry("a", "1")))
        assertEquals(listOf("2"), m.get("a"))
        assertEquals(1, entries.size)
        entries.clear()
        assertEquals(0, m.size())
    }
}

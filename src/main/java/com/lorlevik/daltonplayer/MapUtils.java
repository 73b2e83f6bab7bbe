/*
 * Static helpers that call the default methods of java.util.Map while taking the
 * java9.util.function interfaces, converting each one with a method reference. Return values, null
 * handling and atomicity are whatever the given map's implementation provides; nothing is added
 * here.
 */
package com.lorlevik.daltonplayer;

import androidx.annotation.NonNull;

import java.util.Map;

import java9.util.function.Function;
import java9.util.function.BiConsumer;
import java9.util.function.BiFunction;
import java9.util.function.Supplier;

@SuppressWarnings({"unused"})
public final class MapUtils {
    private MapUtils() {}

    public static <K, V> V compute(
            @NonNull Map<K, V> map,
            @NonNull K key,
            @NonNull BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        // A null result from the function removes the key, per the Map contract.
        return map.compute(key, remappingFunction::apply);
    }

    public static <K, V> V computeIfAbsent(
            @NonNull Map<K, V> map,
            @NonNull K key,
            @NonNull Function<? super K, ? extends V> mappingFunction) {
        // The function runs only when the key is absent or mapped to null, and a null result
        // stores nothing.
        return map.computeIfAbsent(key, mappingFunction::apply);
    }

    public static <K, V> V computeIfPresent(
            @NonNull Map<K, V> map,
            @NonNull K key,
            @NonNull BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        return map.computeIfPresent(key, remappingFunction::apply);
    }

    public static <K, V> void forEach(@NonNull Map<K, V> map, @NonNull BiConsumer<? super K, ? super V> action) {
        map.forEach(action::accept);
    }

    public static <K, V> V getOrDefault(@NonNull Map<K, V> map, @NonNull K key, V defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }

    public static <K, V> V merge(
            @NonNull Map<K, V> map,
            @NonNull K key,
            @NonNull V value,
            @NonNull BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
        // For example, with {a=1} and an adding function, merge(a, 2) stores and returns 3, while
        // an absent key simply gets 2.
        return map.merge(key, value, remappingFunction::apply);
    }

    public static <K, V> V putIfAbsent(@NonNull Map<K, V> map, @NonNull K key, @NonNull V value) {
        return map.putIfAbsent(key, value);
    }

    public static <K, V> boolean remove(@NonNull Map<K, V> map, @NonNull K key, @NonNull V value) {
        // Removes only when the key currently maps to a value equal to the given one, and returns
        // whether it did.
        return map.remove(key, value);
    }

    public static <K, V> V replace(
            @NonNull Map<K, V> map,
            @NonNull K key,
            @NonNull V value) {
        return map.replace(key, value);
    }

    public static <K, V> boolean replace(
            @NonNull Map<K, V> map,
            @NonNull K key,
            @NonNull V oldValue,
            @NonNull V newValue) {
        // Swaps in newValue only if the current value equals oldValue.
        return map.replace(key, oldValue, newValue);
    }

    public static <K, V> void replaceAll(
            @NonNull Map<K, V> map,
            @NonNull BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        map.replaceAll(remappingFunction::apply);
    }

    /**
     * Runs the provided map operation and returns its result. The map is not used for locking.
     */
    public static <T> T synchronizeMapOperationAsNeeded(Map<?, ?> map, @NonNull Supplier<T> mapOperation) {
        // Whatever the supplier returns or throws passes straight through.
        return mapOperation.get();
    }
}

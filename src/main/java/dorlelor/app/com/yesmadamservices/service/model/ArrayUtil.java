package dorlelor.app.com.yesmadamservices.service.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper functions over lists that always return new lists and never modify the input.
 */
class ArrayUtil {
    /**
     * Collect the elements of a list which conform to
     * a predicate.
     *
     * @param list The list which will be filtered
     * @param filter The predicate which will be used to filter
     * the element
     *
     * @return New list with elements that satisfy
     * the predicate
     */
    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        ArrayList<T> result = new ArrayList<T>();
        for (T val: list) {
            // Filter returns a Boolean; a null result throws on unboxing.
            if (filter.filter(val)) {
                result.add(val);
            }
        }
        return result;
    }

    /**
     * Concatenate list of list into one
     *
     * @param listOfList The list of list that will be concatenated
     * @param flatMapper Mapper to flatten them
     *
     * @return List with every elements from the list concatenated
     */
    public static <T> List<T> flatMap(List<List<T>> listOfList, FlatMapper<T> flatMapper) {
        ArrayList<T> result = new ArrayList<T>();
        for (List<T> data: listOfList) {
            // map is called twice per sublist, so it should return the same result each time and
            // have no side effects; a null result skips that sublist.
            if(flatMapper.map(data)!=null){
                result.addAll(flatMapper.map(data));
            }

        }
        return result;
    }

    /**
     * Similar to list fold, it aggregate value from a list
     * and return the result in the form of U.
     *
     * @param list List that will be aggregated
     * @param val initial value which serve as starting value
     * @param reducer Binary Function that aggregate {@code T} element
     * into {@code U} value
     *
     * @return The aggregated value
     */
    public static <U, T> U reduce(List<T> list, U val, Reducer<T, U> reducer) {
        // An empty list returns the initial value unchanged.
        U result = val;
        for (T item: list) {
            result = reducer.reduce(result, item);
        }
        return result;
    }

    interface Filter<T> {
        public Boolean filter(T val);
    }

    interface Reducer<T, U> {
        public U reduce(U acc, T next);
    }

    interface FlatMapper<T> {
        public List<T> map(List<T> items);
    }
}

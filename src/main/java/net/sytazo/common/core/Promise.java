/*
 * Chains callbacks on a value or an error that arrives later. then, error and complete each store
 * one listener, and resolve or reject fires the stored listeners; a listener added after the
 * promise settles runs at once. Each then builds a child that receives the listener's result, so a
 * resolve runs down the chain through handleSuccess and a reject runs down it through handleError.
 * The static all merges a list of promises into one.
 */
package net.sytazo.common.core;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Promise<T, TE> {


    private T resolvedObject;
    private boolean isResolved;
    private TE resolvedErrorObject;
    public boolean isRejected;

    private Object onSuccessListener;
    private IAction1 onErrorListener;

    public IAction1<Object> onFinallyListener;

    /**
     * Only the latest then sets the child, so a second then on the same promise replaces the first
     * chain.
     */
    private Promise child;

    public static class Default extends Promise<Object, Object> {

    }


    /**
     * Lays map values out by index and fills gaps with null, e.g. {0:a, 2:c} with count 3 gives
     * [a, null, c].
     */
    private static <TD> List<TD> getSortValue(Map<Integer, TD> data, int count) {
        List<TD> resList = new LinkedList<>();

        for (int index = 0; index < count; index++) {
            if (data.containsKey(index)) {
                resList.add(data.get(index));
            } else {
                resList.add(null);
            }
        }
        return resList;
    }

    public static <T, TE> Promise<List<T>, List<TE>> all(List<Promise<T, TE>> list) {

        final Promise<List<T>, List<TE>> res = new Promise<>();

        final Map<Integer, T> resData = new TreeMap<>();

        final Map<Integer, TE> errData = new TreeMap<>();

        final Map<Integer, Object> finallyData = new TreeMap<>();

        // An empty list registers nothing, so the returned promise never resolves or rejects.
        for (int i = 0; i < list.size(); i++) {

            final int index = i;

            // then returns a child, and error is set on that child, which handleError reaches by
            // rejecting the child with the same data.
            list.get(i).complete(v -> {
                finallyData.put(index, v);
                // The then listener runs before this one, so when every promise succeeds res is
                // already resolved and calls its own finally listener; this branch fires only when
                // some promise was rejected.
                if (finallyData.size() == list.size() && !res.isResolved && res.onFinallyListener != null) {
                    res.onFinallyListener.invoke(getSortValue(finallyData, list.size()));
                }
            }).then((T v) -> {

                resData.put(index, v);

                if (resData.size() == list.size()) {
                    List<T> l = getSortValue(resData, list.size());
                    res.resolve(l);
                }
                return null;
            }).error(e -> {
                errData.put(index, e);
                // Only the first rejection reaches res, as a list of full size with that error at
                // its own index and null elsewhere.
                if (!res.isRejected) {
                    List<TE> l = getSortValue(errData, list.size());
                    res.reject(l);
                }

            });
        }

        return res;
    }

    public Promise() {
        isResolved = false;
    }

    public Promise<T, TE> resolve(T data) {
        isResolved = true;
        resolvedObject = data;
        return handleSuccess(this.child, data);
    }

    public void reject() {
        reject(null);
    }

    public void reject(TE data) {
        isRejected = true;
        resolvedErrorObject = data;
        handleError(data);
    }


    /**
     * Each call creates a child; it receives the listener's return value.
     */
    public <TR> Promise<TR, TE> then(IFunc<T, TR> listener) {
        // A listener that returns null passes the incoming data on to the child unchanged.
        onSuccessListener = listener;
        child = new Promise<>();
        if (isResolved) {
            return handleSuccess(this.child, resolvedObject);
        } else {
            return child;
        }
    }

    // For Java callers only: a Kotlin lambda always goes to then(IFunc), so the value it returns
    // reaches the next then (a statement lambda passes Unit on).
    @kotlin.Deprecated(message = "Java callers only", level = kotlin.DeprecationLevel.HIDDEN)
    public <TR> Promise<TR, TE> then(IAction1<T> listener) {
        // The wrapper returns null, so the child receives the original value rather than null.
        return then(data -> {
            listener.invoke(data);
            return null;
        });
    }

    public Promise<T, TE> complete(IAction1<Object> listener) {
        onFinallyListener = listener;
        // Runs at once only for a resolved promise; one that is already rejected does not call a
        // listener added afterwards.
        if (isResolved) {
            listener.invoke(resolvedObject);
        }
        return this;
    }

    public Promise<T, TE> error(IAction1<TE> listener) {
        onErrorListener = listener;
        if (isRejected) {
            listener.invoke(resolvedErrorObject);
        }
        return this;
    }

    private Promise handleSuccess(Promise next, T data) {


        Promise resPromise = null;

        Promise thenPromise = null;
        try {

            // With no then listener the child is not resolved, though the finally block still
            // calls onFinallyListener.
            if (onSuccessListener == null) {
                return this;
            }


            Object res = null;
            if (IFunc.class.isAssignableFrom(onSuccessListener.getClass())) {
                res = ((IFunc) onSuccessListener).invoke(data);
            } else if (IAction1.class.isAssignableFrom(onSuccessListener.getClass())) {
                ((IAction1) onSuccessListener).invoke(data);
            }


            // a returned promise takes over the listeners of the next one in the chain
            if (next != null) {
                // Copies the next promise's listeners and child onto the returned promise, so the
                // rest of the chain waits for it; if that promise is already resolved, resolving
                // it again fires them now.
                if (res instanceof Promise) {
                    thenPromise = (Promise) res;
                    thenPromise.onSuccessListener = next.onSuccessListener;
                    thenPromise.onErrorListener = next.onErrorListener;
                    thenPromise.child = next.child;
                    next = thenPromise;
                    return thenPromise.isResolved ? thenPromise.resolve(thenPromise.resolvedObject) : thenPromise;
                }
            }

            if (res == null) {
                res = data;
            }

            if (next != null) {
                resPromise = next.resolve(res);
                return resPromise;
            } else {
                resPromise = this;
                return resPromise;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            reject();
            resPromise = this;
            return resPromise;
        } finally {
            // Runs after success, receiving the input data, not the listener's result; a failure
            // runs it through handleError instead.
            if (onFinallyListener != null && !isRejected) {
                onFinallyListener.invoke(data);
            }
        }
    }


    private void handleError(TE data) {

        // Order is the error listener, then the child chain, then the finally listener, which gets
        // the error data.
        if (onErrorListener != null) {
            onErrorListener.invoke(data);
        }
        if (child != null) {
            child.reject(data);
        }
        if (onFinallyListener != null) {
            onFinallyListener.invoke(data);
        }
    }

}

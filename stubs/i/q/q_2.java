package i.q;

import androidx.lifecycle.MutableLiveData;

/**
 * androidx.lifecycle.MutableLiveData under the short name the code uses: b is setValue, a is getValue.
 */
public class q_2<T> extends MutableLiveData<T> {
    public q_2() {
        super();
    }

    public q_2(T value) {
        super(value);
    }

    /** setValue */
    public void b(T value) {
        setValue(value);
    }

    /** getValue */
    public T a() {
        return getValue();
    }
}

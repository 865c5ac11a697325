/*
 * Keeps a like count in observable LiveData that starts at zero and is raised by each added
 * amount.
 */
package net.sytazo.yuyueling.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ViewModelWithLiveData extends ViewModel {
    ViewModelWithLiveData(){
        // Field initializers run before the constructor body, so LikedNumber already exists here
        // despite being declared below.
        this.LikedNumber.setValue(0);
    }
    private MutableLiveData<Integer> LikedNumber = new MutableLiveData<>();

    float roration = 0;

    public MutableLiveData<Integer> getLikedNumber() {
        return LikedNumber;
    }

    public void addLikedNumber(int sum){
        // getValue cannot be null because the constructor stored 0. A negative sum lowers the
        // count, for example 3 plus -1 gives 2.
        this.LikedNumber.setValue(this.LikedNumber.getValue()+sum);
    }

}

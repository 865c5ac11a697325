/*
 * Routes navigation from an IViewPage. Tab targets go to MainActivity, either by switching tabs in
 * place or by starting it with the tab index as the "data" extra. Content targets open
 * BrowserActivity with a category type and item id, or open a built H5 URL. The page is fixed at
 * construction, and every start goes through it.
 */
package net.sytazo.yuyueling.util;

import net.sytazo.common.activity.BrowserActivity;
import net.sytazo.common.activity.IViewPage;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.MainActivity;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.entity.ArticleEntity;
import net.sytazo.yuyueling.entity.ConsultEntity;
import net.sytazo.yuyueling.entity.ProductEntity;

public final class RouterUtil {

    private final IViewPage activity;

    public RouterUtil(final IViewPage activity) {
        this.activity = activity;
    }

    public void startConsultPage() {
        switchTab(2);
    }

    public void switchTab(int index){
        // While State.flsg is set, MainActivity is always started again with the index, even from
        // MainActivity itself; otherwise a current MainActivity switches in place.
        if (State.flsg){
            activity.startActivity(MainActivity.class, intent -> {
                // The index travels as a string, so 2 becomes "2".
                intent.putExtra("data", ""+index);
            });
        } else {
            // This is an exact class comparison, so a subclass of MainActivity takes the
            // startActivity path instead.
            if (activity.getClass() == MainActivity.class) {
                ((MainActivity)activity).switchTab(index, true);
            } else {
                activity.startActivity(MainActivity.class, intent -> {
                    intent.putExtra("data", ""+index);
                });
            }
        }

    }

    public void startConsultPage(ConsultEntity entity) {
        String code = entity.getCode();
        startBrowserActivity(BasicCategoryTypeEnum.TOP_CONSULT, code);
    }

    /**
     * type is the enum's toString value, and id is null when a no-argument start method opens a
     * whole category.
     */
    public void startBrowserActivity(BasicCategoryTypeEnum categoryType, String itemId) {
        activity.startActivity(BrowserActivity.class, intent -> {
            intent.putExtra("type", categoryType.toString());
            intent.putExtra("id", itemId);
        });
    }

    public void startProductPage() {
        switchTab(1);
    }

    public void startProductPage(ProductEntity entity) {
        startBrowserActivity(BasicCategoryTypeEnum.TOP_COURSE, entity.getId());
    }

    public void startQuizPage() {
        startBrowserActivity(BasicCategoryTypeEnum.TOP_TEST, null);
    }

    public void startQuizPage(ProductEntity entity) {
        // Builds URL_H5 followed by test/test-view?tagid=, the entity id and a trailing &; for
        // example, id 42 gives the prefix plus test/test-view?tagid=42&.
        String format = String.format(EnvVariables.INSTANCE.getURL_H5() + "%s", "test/test-view?tagid="
                + entity.getId() + "&");
        activity.startBrowserActivity(format);
    }

    public void startArticlePage() {
        startBrowserActivity(BasicCategoryTypeEnum.TOP_ARTICLE, null);
    }

    public void startArticlePage(ArticleEntity entity) {
        startBrowserActivity(BasicCategoryTypeEnum.TOP_ARTICLE, entity.getId());
    }

    public void startQAPage() {
        startBrowserActivity(BasicCategoryTypeEnum.TOP_QA, null);
    }
}

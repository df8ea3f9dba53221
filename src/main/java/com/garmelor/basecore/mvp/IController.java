package com.garmelor.basecore.mvp;

/**
 * MVP contracts shared by sections (views) and presenters.
 */
public interface IController {

    /**
     * Marker for the view side. Every BaseSection is one; presenters take it in their constructor.
     */
    interface IView {
    }

    interface IPresenter {

        /**
         * Called by the owning section when it is destroyed: drops the view and cancels the
         * presenter's requests.
         */
        void detach();
    }
}

/*
 * Holds one shared reference to each app model, so other code reaches them all through a single
 * lazily created object. The locator creates no models itself. Each getter returns null until its
 * setter has stored a model, so setup code must call the setters before anything reads them.
 * ArticleModel, for example, fetches the user model from here on every update. A later setter call
 * simply replaces the stored reference.
 */
package jp.co.briratia.ninaru.models;

/**
 * モデルロケータ
 */
public class ModelLocator {
    private static final String TAG = ModelLocator.class.getName();

    // モデルロケータのインスタンス
    private static ModelLocator mInstance = null;

    // 個別のモデル
    private UserModel userModel;
    private AdviceModel adviceModel;
    private NotificationModel notificationModel;
    private RequestReviewModel requestReviewModel;
    private ArticleModel articleModel;
    private EncyclopediaDirectoryModel encyclopediaDirectoryModel;
    private EncyclopediaLinkModel encyclopediaLinkModel;
    private ViewState viewState;
    private FavoriteModel favoriteModel;
    private PostReadModel postReadModel;
    private TimelineModel timelineModel;

    /**
     * The first call creates the locator, and every later call returns that same object. The
     * stored model references therefore live as long as the class stays loaded.
     */
    public static ModelLocator getInstance() {
        if (mInstance == null) {
            mInstance = new ModelLocator();
        }
        return mInstance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain a locator.
     */
    private ModelLocator() {
    }


    public UserModel getUserModel() {
        // This is null until setUserModel runs. ArticleModel calls methods on this result without
        // a null check.
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        // ArticleModel looks the user model up again on each call, so a replacement stored here
        // takes effect from its next update.
        this.userModel = userModel;
    }

    public AdviceModel getAdviceModel() {
        return adviceModel;
    }

    public void setAdviceModel(AdviceModel adviceModel) {
        this.adviceModel = adviceModel;
    }

    public NotificationModel getNotificationModel() {
        return notificationModel;
    }

    public void setNotificationModel(NotificationModel notificationModel) {
        this.notificationModel = notificationModel;
    }

    public RequestReviewModel getRequestReviewModel() {
        return requestReviewModel;
    }

    public void setRequestReviewModel(RequestReviewModel requestReviewModel) {
        this.requestReviewModel = requestReviewModel;
    }

    public ArticleModel getArticleModel() {
        return articleModel;
    }

    public void setArticleModel(ArticleModel articleModel) {
        this.articleModel = articleModel;
    }

    public EncyclopediaDirectoryModel getEncyclopediaDirectoryModel() {
        return encyclopediaDirectoryModel;
    }

    public void setEncyclopediaDirectoryModel(EncyclopediaDirectoryModel encyclopediaDirectoryModel) {
        this.encyclopediaDirectoryModel = encyclopediaDirectoryModel;
    }

    public EncyclopediaLinkModel getEncyclopediaLinkModel() {
        return encyclopediaLinkModel;
    }

    public void setEncyclopediaLinkModel(EncyclopediaLinkModel encyclopediaLinkModel) {
        this.encyclopediaLinkModel = encyclopediaLinkModel;
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    public FavoriteModel getFavoriteModel() {
        return favoriteModel;
    }

    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    public PostReadModel getPostReadModel() {
        return postReadModel;
    }

    public void setPostReadModel(PostReadModel postReadModel) {
        this.postReadModel = postReadModel;
    }

    public TimelineModel getTimelineModel() {
        return timelineModel;
    }

    public void setTimelineModel(TimelineModel timelineModel) {
        this.timelineModel = timelineModel;
    }

}

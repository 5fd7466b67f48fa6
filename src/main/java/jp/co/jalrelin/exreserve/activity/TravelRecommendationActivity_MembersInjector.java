package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.manager.ActionBarManager;

/**
 * Sets the injected fields of TravelRecommendationActivity from the values the component passes in.
 */
public final class TravelRecommendationActivity_MembersInjector {
  /**
   * Only static setters live here, so the class is never instantiated.
   */
  private TravelRecommendationActivity_MembersInjector() {
  }

  /**
   * This is the only member set for this activity.
   */
  public static void injectActionBarManager(TravelRecommendationActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}

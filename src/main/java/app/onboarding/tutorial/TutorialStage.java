/*
 * Lists the tutorial's stages in order. Stage one shows cards and prepares digits around four
 * awaited button clicks; stage two awaits four blind clicks.
 */
package app.onboarding.tutorial;

public enum TutorialStage {
    START_STAGE_ONE,

    SHOW_CARD_CODE,
    SHOW_CARD_DIGIT,
    SHOW_CARD_BUTTON,
    PREPARE_FIRST_DIGIT,
    AWAITING_BUTTON_CLICK_1,

    EXPLAIN_TWO_DIGIT_PER_CLICK,
    AWAITING_BUTTON_CLICK_2,

    PREPARE_SECOND_DIGIT,
    AWAITING_BUTTON_CLICK_3,
    AWAITING_BUTTON_CLICK_4,
    END_STAGE_ONE,

    START_STAGE_TWO,
    AWAITING_BUTTON_CLICK_1_BLIND,
    AWAITING_BUTTON_CLICK_2_BLIND,
    AWAITING_BUTTON_CLICK_3_BLIND,
    AWAITING_BUTTON_CLICK_4_BLIND,
    END_STAGE_TWO,
}

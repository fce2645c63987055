/*
 * Runs a two-stage passcode tutorial as a step machine over TutorialStage. setEnabled moves
 * forward, show steps back and hide restarts; each logs the current step through TutorialAnalytics
 * before acting and then redraws through showCurrentStep. setup fills the navigator with every
 * stage in enum order, so the step order comes from that enum. The inherited digits list and
 * passwordViewModel.learner hold the live state of whichever stage is on screen. Crossing between
 * END_STAGE_ONE and START_STAGE_TWO saves one stage's digits and learner into the fields here and
 * restores the other's, so each stage keeps its own progress.
 */
package app.onboarding.tutorial

import android.view.View
import app.analytics.StringResolver
import app.analytics.TutorialAnalytics
import app.learner.coroutines.SecretCodeGame
import app.lock.password.PasscodeManager
import com.zalmenix.android.spylock.R

internal class OnboardingTutorialController : TutorialExtension() {
    /**
     * Stage-one digits saved by setEnabled when leaving END_STAGE_ONE. show reads them back when
     * stepping back from START_STAGE_TWO, so that step must be reached through END_STAGE_ONE
     * before this lateinit is read.
     */
    lateinit var tutorialStageOneUserPinList : List<Int>
    /**
     * Snapshot of the stage-one learner taken as a copyGame() result at END_STAGE_ONE. show hands
     * the view model a further copyGame() of it rather than this field, so the snapshot is not the
     * object the view model goes on to use.
     */
    lateinit var tutorialStageOneLearnerInterface : SecretCodeGame
    /**
     * Set only when stepping back from START_STAGE_TWO. Until then, and again after hide(), the
     * learner stays null, which setEnabled checks for.
     */
    lateinit var tutorialStageTwoUserPinList : List<Int>
    var tutorialStageTwoLearnerInterface : SecretCodeGame? = null

    /**
     * Acts as the forward action. By default it moves to the next step and redraws. END_STAGE_TWO
     * leaves for passcode setup and an unclicked click step replays the click, and both return
     * without advancing. END_STAGE_ONE swaps in stage two's state and then still falls through to
     * the move. The enabled flag matters only for the click steps: with enabled true they advance
     * like any other step.
     */
    override fun setEnabled(enabled : Boolean) {
        // Logged before any branch, so END_STAGE_TWO and a replayed click are recorded as next
        // even though the step does not change.
        TutorialAnalytics.logTutorialStep(context, stepNavigator.currentStep as TutorialStage, TutorialAnalytics.TutorialAction.next)
        when{
            stepNavigator.currentStep == TutorialStage.END_STAGE_TWO -> {
                // Returning here keeps the step at END_STAGE_TWO and skips both moveToNext and the
                // redraw.
                PasscodeManager.PasscodeManagerHelper.launchSetNewPasswordWithDefaults(PasscodeManager.Companion, context, null, 2)
                return
            }
            stepNavigator.currentStep == TutorialStage.END_STAGE_ONE ->{
                // toList() stores a separate list, so this snapshot does not share a list object
                // with digits.
                tutorialStageOneUserPinList = digits.toList()
                tutorialStageOneLearnerInterface = passwordViewModel.learner.copyGame()
                // If stage two was already visited and the user stepped back to here, stage two
                // resumes with its saved digits and learner instead of fresh ones.
                if(tutorialStageTwoLearnerInterface != null){
                    digits = tutorialStageTwoUserPinList.toList()
                    passwordViewModel.learner = tutorialStageTwoLearnerInterface!!.copyGame()
                }else{
                    // First entry to stage two: its digits are the tutorial pairs plus the list of the
                    // stage-one pins, with a fresh learner.
                    digits = PasscodeManager.Companion.generatePin(context, TutorialDigits.digitPairs + listOf(tutorialStageOneUserPinList))
                    passwordViewModel.createLearner()
                }
            }
            // A click step reached without the click: play the click instead of moving on
            listOf(
                TutorialStage.AWAITING_BUTTON_CLICK_1,
                TutorialStage.AWAITING_BUTTON_CLICK_2,
                TutorialStage.AWAITING_BUTTON_CLICK_3,
                TutorialStage.AWAITING_BUTTON_CLICK_4,
                TutorialStage.AWAITING_BUTTON_CLICK_1_BLIND,
                TutorialStage.AWAITING_BUTTON_CLICK_2_BLIND,
                TutorialStage.AWAITING_BUTTON_CLICK_3_BLIND,
                TutorialStage.AWAITING_BUTTON_CLICK_4_BLIND
            ).contains(stepNavigator.currentStep as TutorialStage) && !enabled -> {
                // The buttons are hidden and disabled while the simulated click plays. The
                // callback shows them again and highlights the button to press, and the step stays
                // where it was.
                tutorialViewManager.buttonsVisible.setValue(false)
                passwordViewModel.disableButtons()
                tutorialViewManager.simulateDigitClick {
                    tutorialViewManager.buttonsVisible.setValue(true)
                    passwordViewModel.highlightButtonToPress()
                }
                return
            }

        }
        // Reached from END_STAGE_ONE after the swap, from any step not matched above, and from a
        // click step when enabled is true.
        stepNavigator.moveToNext()
        showCurrentStep()
    }

    /**
     * Acts as the backward action. It logs the step as previous and undoes the last view update
     * for the listed steps. When leaving START_STAGE_TWO it swaps back to stage one's state
     * instead. It then moves to the previous step and redraws.
     */
    override fun show() {
        TutorialAnalytics.logTutorialStep(context, stepNavigator.currentStep as TutorialStage, TutorialAnalytics.TutorialAction.previous)
         when {
             // Crossing back into stage one: save stage two's state, then restore stage one's.
             // codeVisible is set back to true to reverse what START_STAGE_TWO turned off, and
             // the items are rebuilt after that change.
             stepNavigator.currentStep == TutorialStage.START_STAGE_TWO ->{
                 // Mirrors the END_STAGE_ONE branch of setEnabled in reverse. Filling
                 // tutorialStageTwoLearnerInterface here makes the next forward pass through
                 // END_STAGE_ONE resume stage two rather than regenerate it.
                 tutorialStageTwoUserPinList = digits.toList()
                 tutorialStageTwoLearnerInterface = passwordViewModel.learner.copyGame()
                 digits = tutorialStageOneUserPinList.toList()
                 passwordViewModel.learner = tutorialStageOneLearnerInterface.copyGame()
                 passwordViewModel.codeVisible.setValue(true)
                 passwordViewModel.updateCodeItems()
             }
             // Only these steps call undoLastUpdate before stepping back; every other step goes
             // back without an undo.
             listOf(
                 TutorialStage.EXPLAIN_TWO_DIGIT_PER_CLICK,
                 TutorialStage.PREPARE_SECOND_DIGIT,
                 TutorialStage.AWAITING_BUTTON_CLICK_4,
                 TutorialStage.END_STAGE_ONE,
                 TutorialStage.AWAITING_BUTTON_CLICK_2_BLIND,
                 TutorialStage.AWAITING_BUTTON_CLICK_3_BLIND,
                 TutorialStage.AWAITING_BUTTON_CLICK_4_BLIND,
                 TutorialStage.END_STAGE_TWO,
             ).contains(stepNavigator.currentStep as TutorialStage) -> { tutorialViewManager.undoLastUpdate() }
         }
        // The move comes after the swap above, so the previous step is drawn with stage one's
        // digits already restored.
        stepNavigator.moveToPrevious()
        showCurrentStep()
    }

    /**
     * Sets the step list to every TutorialStage in declaration order, which is the order
     * moveToNext and moveToPrevious walk. It does not draw the first step itself.
     */
    override fun setup(){
        stepNavigator.listOfSteps = TutorialStage.values().toList()
        stepNavigator.moveToFirst()
    }

    override fun hide() {
        // Acts as a restart from any step and is logged with the action start.
        TutorialAnalytics.logTutorialStep(context, stepNavigator.currentStep as TutorialStage,  TutorialAnalytics.TutorialAction.start)
        // A restart drops both stages: the digits come from the tutorial pairs alone, the learner
        // is new, and the stage-two snapshot is forgotten, so neither is read.
        tutorialStageTwoLearnerInterface = null
        digits = PasscodeManager.Companion.generatePin(context, TutorialDigits.digitPairs)
        passwordViewModel.createLearner()
        // The move comes after digits and the learner are reset, so showCurrentStep draws the
        // first step from the new digits.
        stepNavigator.moveToFirst()
        showCurrentStep()
    }

    /**
     * Redraws the view for the current step. restart() runs first on every call, and then each
     * branch turns on the grids, cards, texts and buttons its step uses. The text-setting branches
     * read digits[0], and PREPARE_SECOND_DIGIT reads digits[1], so digits needs at least two
     * entries when that step is drawn. For example, with digits [3, 7], [DIGIT] becomes 3 on most
     * cards and 7 on the second-digit card, while [CODE] always takes digitsToPin(digits).
     */
    fun showCurrentStep() {
        with(tutorialViewManager){
            restart()
            when (stepNavigator.currentStep as TutorialStage) {
                TutorialStage.START_STAGE_ONE -> {
                    // codeVisible is forced back to true and the items are rebuilt after it, so a
                    // restart from the blind stage shows the code again.
                    passwordViewModel.codeVisible.setValue(true)
                    passwordViewModel.updateCodeItems()
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                            // INVISIBLE hides the previous button on the first step, where there
                            // is nothing to go back to, while keeping its layout space.
                            previousButtonVisibility.setValue(View.INVISIBLE)
                    passwordViewModel.hideGrids()
                            passwordViewModel.disableButtons()
                    digitText.setValue(
                        StringResolver.resolve(context, R.string.spylock_password_tutorial_card_text_tutorial_code)
                            .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                            .replace("[DIGIT]", digits[0].toString()))
                    digitVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.SHOW_CARD_CODE -> {
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.hideGrids()
                    passwordViewModel.codeGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.disableButtons()
                    cardText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_card_text_code_location)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    cardVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.SHOW_CARD_DIGIT ->{
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.hideGrids()
                    passwordViewModel.codeGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.digitGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.disableButtons()
                    statusText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_card_text_digit_location)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    statusVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.SHOW_CARD_BUTTON ->{
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.disableButtons()
                    pointerVisibility.setValue(View.VISIBLE)
                    instructionText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_card_text_button_location)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    instructionVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.PREPARE_FIRST_DIGIT ->{
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.disableButtons()
                    firstClickPending = false
                    updateUi()
                    instructionText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_prepare_first_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    instructionVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.AWAITING_BUTTON_CLICK_1 ->{
                    tutorialViewManager.initialiseDigitCards()
                    // The click steps set instructionResId before refreshing, so the refresh picks
                    // up this click's instruction. Steps 1, 2, 3 and 1_BLIND refresh through
                    // resetAndUpdate(), while 4, 2_BLIND, 3_BLIND and 4_BLIND clear pending flags
                    // by hand and then call updateUi().
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_1
                    resetAndUpdate()
                }
                TutorialStage.EXPLAIN_TWO_DIGIT_PER_CLICK -> {
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.hideGrids()
                    passwordViewModel.codeGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.disableButtons()
                    firstClickPending = false
                    updateUi()
                    cardText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_explain_two_click_per_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    cardVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.AWAITING_BUTTON_CLICK_2 ->{
                    tutorialViewManager.initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_2
                    resetAndUpdate()
                }
                TutorialStage.PREPARE_SECOND_DIGIT ->{
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.hideGrids()
                    passwordViewModel.codeGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.disableButtons()
                    firstClickPending = false
                    updateUi()
                    // This card alone fills [DIGIT] from digits[1], the second digit.
                    cardText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_prepare_second_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[1].toString()))
                    cardVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.AWAITING_BUTTON_CLICK_3 ->{
                    tutorialViewManager.initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_3
                    resetAndUpdate()
                }
                TutorialStage.AWAITING_BUTTON_CLICK_4 ->{
                    tutorialViewManager.initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_4
                    // All three pending-click flags are cleared before updateUi, as they are at
                    // AWAITING_BUTTON_CLICK_2_BLIND.
                    secondClickPending = false
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
                TutorialStage.END_STAGE_ONE ->{
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.hideGrids()
                    passwordViewModel.codeGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.disableButtons()
                    cardText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_confirm_second_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    cardVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.START_STAGE_TWO ->{
                    // Turning codeVisible off before updateCodeItems rebuilds the code items
                    // hidden for the blind stage. show turns it back on when stepping back from
                    // here.
                    passwordViewModel.codeVisible.setValue(false)
                    passwordViewModel.updateCodeItems()
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.hideGrids()
                    passwordViewModel.codeGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.disableButtons()
                    cardText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_prepare_blind)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    cardVisibility.setValue(View.VISIBLE)
                }
                TutorialStage.AWAITING_BUTTON_CLICK_1_BLIND ->{
                    tutorialViewManager.initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_1_blind
                    resetAndUpdate()
                }
                TutorialStage.AWAITING_BUTTON_CLICK_2_BLIND ->{
                    tutorialViewManager.initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_2_blind
                    secondClickPending = false
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
                TutorialStage.AWAITING_BUTTON_CLICK_3_BLIND ->{
                    tutorialViewManager.initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_3_blind
                    // Only firstClickPending and thirdClickPending are cleared, here and at
                    // AWAITING_BUTTON_CLICK_4_BLIND, so secondClickPending keeps whatever value it
                    // had.
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
                TutorialStage.AWAITING_BUTTON_CLICK_4_BLIND ->{
                    tutorialViewManager.initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_4_blind
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
                TutorialStage.END_STAGE_TWO -> {
                    tutorialViewManager.initialiseDigitCards()
                            tutorialViewManager.setupButtons()
                    passwordViewModel.hideGrids()
                    passwordViewModel.codeGridVisibility.setValue(View.VISIBLE)
                    passwordViewModel.disableButtons()
                    // Only this step shows the footer and relabels both buttons. This matches
                    // setEnabled, where a next press at END_STAGE_TWO launches new-password setup
                    // instead of advancing.
                    passwordViewModel.footerVisibility.setValue(View.VISIBLE)
                    cardText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_end)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    cardVisibility.setValue(View.VISIBLE)
                    previousButtonText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_previous_button_text_default)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                    nextButtonText.setValue(StringResolver.resolve(context, R.string.spylock_password_tutorial_next_button_text_on_end)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString()))
                }
            }
        }
    }
}

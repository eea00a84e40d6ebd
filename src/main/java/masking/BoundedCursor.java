package masking;

import com.redmadrobot.inputmask.model.CaretString;

/**
 * Дополнительно проверяет, что позиция не дальше позиции курсора в исходном тексте.
 */
public final class BoundedCursor extends TextCursor {
    /**
     * Equality still counts, so the character right at the source caret is in range.
     */
    @Override
    public boolean isWithinRange() {
        return position <= source.caretPosition;
    }

    public BoundedCursor(CaretString source) {
        super(source, 0);
    }
}

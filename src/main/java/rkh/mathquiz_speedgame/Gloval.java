package rkh.mathquiz_speedgame;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable state shared through static fields; values live only as long as the app
 * process and reset to these defaults on restart.
 */
public class Gloval
{
    // 곱셈 항목을 저장할 리스트
    public static List multiplication_Num_Item_List = new ArrayList();

    // 게임 Mode
    public static int GameType = 2;

    // 설정값
    public static int Vibration_On = 1;      // 진동 설정
    public static int Sound_BG_On = 1;      // 배경음 설정
    public static int Sound_Effect_On = 1;      // 효과음 설정

    // 스코어 랭킹
    public static int ScoreCountryBtnValue = 0;   // 스코어보드 국가 버튼값
    /**
     * Null until assigned; readers must handle null.
     */
    public static String PlayerName = null;          // 플레이어 이름
    public static String App_ID = null;              // 앱 ID
    public static String CountryCode = "";        // 국가코드
    public static int ScoreBoard_Kind = 0;        // 스코어 보드 데이터 종류

    // SQLite DB
    public static SQLiteDatabase Database;

    /**
     * Starts at zero each process start.
     */
    public static int UsedCount = 0;
    public static String PackageName = "";
    // 서버 주소
    public static String ServerUrl = "http://mathquiz-files.example/MathQuiz_Game";
}

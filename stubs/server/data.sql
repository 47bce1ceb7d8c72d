-- Made-up sample data of the content server stand-in (stubs/server/ContentServer.java): three
-- categories, six entries, two promoted apps with Base64 PNG images, and the settings.
INSERT INTO main_category (main_id, main_title, main_icon, main_header, main_description) VALUES
 (1, 'Infections', 'ic_launcher', 'Common', 'Diseases caused by germs'),
 (2, 'Heart', 'ic_launcher', '', 'Diseases of the heart and vessels'),
 (3, 'Skin', 'ic_launcher', '', 'Diseases of the skin');
INSERT INTO final_data (final_id, final_manual_id, main_id, sub_id, final_title, final_header, final_image, final_description, final_demo, final_extra, final_data, final_status, favorite) VALUES
 (1, 1, 1, 1, 'Influenza', 'Viral', '', 'A viral infection of the nose, throat and lungs.', 'Adult', '', '', '', '0'),
 (2, 2, 1, 1, 'Measles', 'Viral', '', 'A contagious viral disease with fever and rash.', 'Child', '', '', '', '0'),
 (3, 3, 1, 1, 'Tetanus', 'Bacterial', '', 'A bacterial infection that causes muscle stiffness.', '', '', '', '', '0'),
 (4, 1, 2, 1, 'Angina', '', '', 'Chest pain from reduced blood flow to the heart.', 'Adult', '', '', '', '0'),
 (5, 2, 2, 1, 'Arrhythmia', '', '', 'An irregular heartbeat.', '', '', '', '', '0'),
 (6, 1, 3, 1, 'Eczema', '', '', 'Dry, itchy and inflamed skin.', '', 'Chronic', '', '', '0');
INSERT INTO more_apps (app_id, app_type, app_name, app_link, app_image, app_package, app_description) VALUES
 (1, 'app', 'Sample Drug Guide', 'https://play.google.com/store/apps/details?id=com.example.drugguide', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQ63hKEmIY1TCqYfhqAAA3dIsQT0KgagAAAABJRU5ErkJggg==', 'com.example.drugguide', 'A made-up guide to common drugs'),
 (2, 'app', 'Sample First Aid', 'https://play.google.com/store/apps/details?id=com.example.firstaid', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mNwXuBOEmIY1TCqYfhqAABpyCoQSN0iiQAAAABJRU5ErkJggg==', 'com.example.firstaid', 'A made-up first aid handbook');
INSERT INTO settings (name, value) VALUES
 ('admob_status', '0'), ('facebook_status', '0'), ('own_ads_status', '1'),
 ('click_interval', '2'), ('ad_interval', '3'),
 ('admob_interstitial_id', 'ca-app-pub-0000000000000000/0000000001'),
 ('admob_native_id', 'ca-app-pub-0000000000000000/0000000002'),
 ('facebook_interstitial_id', 'IMG_16_9_APP_INSTALL#0000000000000001'),
 ('facebook_native_id', 'IMG_16_9_APP_INSTALL#0000000000000002'),
 ('facebook_banner_id', 'IMG_16_9_APP_INSTALL#0000000000000003'),
 ('developer_name', 'Sample Health Apps'), ('facebook_path', 'page/000000000000001'), ('store_id', '0000000000000000001');
